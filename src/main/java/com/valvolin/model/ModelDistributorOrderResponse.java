/*
 * Gson model of the distributor order answer: the common response fields plus the order array of
 * Order records.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorOrderResponse extends ModelCommonResponse {

    @SerializedName("order")
    @Expose
    private ArrayList<Order> order = null;

    public ArrayList<Order> getOrder() {
        return order;
    }
}
