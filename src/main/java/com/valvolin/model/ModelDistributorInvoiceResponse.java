/*
 * Gson model of the distributor invoice answer: the common response fields plus the invoice array,
 * which is null when the key is missing.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorInvoiceResponse extends ModelCommonResponse {

    @SerializedName("invoice")
    @Expose
    private ArrayList<Invoice> invoice = null;

    public ArrayList<Invoice> getInvoice() {
        return invoice;
    }
}
