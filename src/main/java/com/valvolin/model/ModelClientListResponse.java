package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelClientListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("SalesCleint")
    @Expose
    private ArrayList<SalesCleint> salesCleint = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<SalesCleint> getSalesCleint() {
        return salesCleint;
    }
}
