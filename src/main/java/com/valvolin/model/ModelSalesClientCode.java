/*
 * Gson model of the sales client-code answer: the common response fields plus a ClientCode array
 * of code and company pairs.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelSalesClientCode extends ModelCommonResponse {

    @SerializedName("ClientCode")
    @Expose
    private ArrayList<ClientCode> clientCode = null;

    public ArrayList<ClientCode> getClientCode() {
        return clientCode;
    }
}
