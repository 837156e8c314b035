/*
 * A Gson-bound holder for one JSON object with top-level "error" and "status" strings and seven
 * nested objects, each carrying a single "updated" string. Gson fills the fields by reflection
 * from the @SerializedName keys, and the getters and setters only read and overwrite them, with no
 * checks or defaults. A key that is absent from the JSON leaves its field null, so callers must
 * null-check both the nested object and its "updated" value.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

public class EditProfileModel {

    /**
     * Kept as raw strings; nothing in this class interprets them, so callers decide which values
     * mean success or failure.
     */
    @SerializedName("error")
    String error;

    @SerializedName("status")
    String status;

    /**
     * The key contains a space and must match the payload text exactly, including case; renaming
     * the Java field is harmless, but changing the annotation changes which key is read.
     */
    @SerializedName("first name")
    FirstName firstname;

    @SerializedName("last name")
    LastName lastname;

    /**
     * Every "themex" key below has the same nested shape: an object whose only mapped member is
     * "updated".
     */
    @SerializedName("themex country")
    Country themexcountry;

    @SerializedName("themex gender")
    Gender themexgender;

    @SerializedName("themex seeking")
    Seeking themexseeking;

    @SerializedName("themex city")
    City themexcity;

    @SerializedName("themex age")
    Age themexage;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FirstName getFirstname() {
        return firstname;
    }

    public void setFirstname(FirstName firstname) {
        this.firstname = firstname;
    }

    public LastName getLastname() {
        return lastname;
    }

    public void setLastname(LastName lastname) {
        this.lastname = lastname;
    }
    /**
     * EditProfileModel.Country is the same type as the bare Country used elsewhere in this class;
     * the qualification changes nothing.
     */
    public EditProfileModel.Country getThemexcountry() {
        return themexcountry;
    }

    public void setThemexcountry(EditProfileModel.Country themexcountry) {
        this.themexcountry = themexcountry;
    }

    public Gender getThemexgender() {
        return themexgender;
    }

    public void setThemexgender(Gender themexgender) {
        this.themexgender = themexgender;
    }

    public Seeking getThemexseeking() {
        return themexseeking;
    }

    public void setThemexseeking(Seeking themexseeking) {
        this.themexseeking = themexseeking;
    }

    public City getThemexcity() {
        return themexcity;
    }

    public void setThemexcity(City themexcity) {
        this.themexcity = themexcity;
    }

    public Age getThemexage() {
        return themexage;
    }

    public void setThemexage(Age themexage) {
        this.themexage = themexage;
    }

    /**
     * The seven nested types are identical apart from their names, so a change to the nested JSON
     * shape must be repeated in each of them. They are inner (non-static) classes, so code outside
     * this class needs an EditProfileModel instance to construct one directly.
     */
    public class FirstName{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
    public class LastName{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    public class Country{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    public class Gender{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    public class Seeking{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    public class City{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    /**
     * Age is held as text like the rest, so any numeric parsing of "updated" is left to the
     * caller.
     */
    public class Age{
        @SerializedName("updated")
        String updated;

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

    }
}
