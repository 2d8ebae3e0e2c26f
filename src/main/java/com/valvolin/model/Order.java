/*
 * Gson model of one order: its account code, party, number, dates, status, total and tracking id,
 * all kept as strings exactly as received. It is Serializable, so it can be passed whole in an
 * Intent extra or a Bundle. Any number or date formatting is left to the code that displays it.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Party")
    @Expose
    private String party;
    @SerializedName("OrderNo")
    @Expose
    private String orderNo;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    @SerializedName("SentDate")
    @Expose
    private String sentDate;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The total is a string, so showing it as currency means parsing it first.
     */
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("TrackId")
    @Expose
    private String trackId;

    public String getCode() {
        return code;
    }

    public String getParty() {
        return party;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getTrackId() {
        return trackId;
    }
}
