/*
 * Gson target for a login reply: status and error strings, the session cookie with its cookie
 * name, and a nested User object. User carries the account's id, username, first and last name and
 * email. Each field is filled from the JSON key given in its SerializedName, so renaming a Java
 * field does not change the mapping.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a generate_auth_cookie reply.
 */
public class LoginModel {

    @SerializedName("status")
    String status;

    @SerializedName("error")
    String error;

    @SerializedName("cookie")
    String cookie;

    @SerializedName("cookie_name")
    String cookie_name;

    /**
     * Stays null when the reply has no user object, since Gson leaves absent keys unset; check it
     * before reading getUser().getId().
     */
    @SerializedName("user")
    User user;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getCookie() {
        return cookie;
    }

    public String getCookie_name() {
        return cookie_name;
    }

    public User getUser() {
        return user;
    }

    /**
     * A non-static inner class, so each User instance is tied to an enclosing LoginModel.
     */
    public class User {

        @SerializedName("id")
        String id;

        @SerializedName("username")
        String username;

        @SerializedName("firstname")
        String firstname;

        @SerializedName("lastname")
        String lastname;

        @SerializedName("email")
        String email;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }
    }
}
