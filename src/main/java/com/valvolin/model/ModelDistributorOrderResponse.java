package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorOrderResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("order")
    @Expose
    private ArrayList<Order> order = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<Order> getOrder() {
        return order;
    }
}
