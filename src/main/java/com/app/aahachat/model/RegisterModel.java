/*
 * Holds the status and nonce strings Gson reads from a get_nonce reply, keyed by their JSON names.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a get_nonce reply.
 */
public class RegisterModel {

    @SerializedName("status")
    String status;

    @SerializedName("nonce")
    String nonce;

    public String getStatus() {
        return status;
    }

    public String getNonce() {
        return nonce;
    }
}
