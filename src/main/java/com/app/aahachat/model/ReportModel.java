package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson view of a report_user reply.
 */
public class ReportModel {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
