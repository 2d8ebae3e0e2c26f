package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorInvoiceResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("invoice")
    @Expose
    private ArrayList<Invoice> invoice = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Invoice> getInvoice() {
        return invoice;
    }
}
