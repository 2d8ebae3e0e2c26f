/*
 * Carries the reply shared by several POST endpoints: only the success and Message values, both
 * kept as the raw strings the server sends. Any key absent from the JSON leaves its field null.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelCommonResponse implements Serializable{

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;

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

}
