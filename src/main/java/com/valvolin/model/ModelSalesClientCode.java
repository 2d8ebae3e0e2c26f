package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelSalesClientCode {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("ClientCode")
    @Expose
    private ArrayList<ClientCode> clientCode = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<ClientCode> getClientCode() {
        return clientCode;
    }
}
