/*
 * Holds the status, error and msg strings Gson reads from a retrieve_password reply; error and msg
 * are separate keys, so a reply may fill either one and an absent key stays null.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a retrieve_password reply.
 */
public class ResetPasswordModel {

    @SerializedName("status")
    String status;

    @SerializedName("error")
    String error;

    @SerializedName("msg")
    String msg;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
