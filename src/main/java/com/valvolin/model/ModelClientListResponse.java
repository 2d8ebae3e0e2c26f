/*
 * Gson model of the sales client list: the common response fields plus the SalesCleint array,
 * which stays null when the key is absent.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelClientListResponse extends ModelCommonResponse {

    @SerializedName("SalesCleint")
    @Expose
    private ArrayList<SalesCleint> salesCleint = null;

    public ArrayList<SalesCleint> getSalesCleint() {
        return salesCleint;
    }
}
