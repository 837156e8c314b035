/*
 * Holds the status and error strings Gson reads from a change_password reply's JSON keys of the
 * same names; a key absent from the reply leaves its field null.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a change_password reply.
 */
public class ChangePasswordModel {

    @SerializedName("status")
    String status;

    @SerializedName("error")
    String error;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
