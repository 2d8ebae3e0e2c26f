/*
 * Order line that Gson writes under the keys Description, Qty, Amount, TotalAmount and idd.
 * Quantities and amounts are longs, so they hold whole numbers only. idd is a boxed Integer that
 * stays null until setIdd is called, and Gson by default leaves null fields out of the JSON. The
 * total is stored as given; nothing here computes it from qty and amount.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelCreateOrderRequest {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Qty")
    @Expose
    private long qty;
    @SerializedName("Amount")
    @Expose
    private long amount;
    @SerializedName("TotalAmount")
    @Expose
    private long totalAmount;
    @SerializedName("idd")
    @Expose
    private Integer idd;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getQty() {
        return qty;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setIdd(Integer idd) {
        this.idd = idd;
    }
}
