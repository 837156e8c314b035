/*
 * Holds what Gson reads from a register reply: the status, an error text, the session cookie and
 * the user's id, each a string mapped from the JSON key named in its SerializedName; absent keys
 * leave the field null.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a user/register reply.
 */
public class InnerRegisterModel {

    @SerializedName("status")
    String status;

    @SerializedName("error")
    String error;

    @SerializedName("cookie")
    String cookie;

    @SerializedName("user_id")
    String user_id;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getCookie() {
        return cookie;
    }

    public String getUser_id() {
        return user_id;
    }
}
