/*
 * Wraps the cheque-details reply: the success and Message values as raw strings, plus the list
 * under the "order" key. When that key is absent the list stays null, while an empty JSON array
 * gives an empty list, so callers have to handle both cases.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelChequeResponse implements Serializable{

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("order")
    @Expose
    private ArrayList<Cheque> order = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
    public ArrayList<Cheque> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<Cheque> order) {
        this.order = order;
    }
}
