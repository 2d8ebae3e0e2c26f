/*
 * Maps the distributor OTP reply with the same keys as ModelDistributorDetailResponse, but
 * declares dis_Info as a List, which Gson fills with an ArrayList. Distributor_OTPnum is an
 * Integer, so a JSON number or numeric string decodes, while a decimal or non-numeric value fails.
 * Absent keys leave their fields null.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelDistributorOtpResponse implements Serializable{

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Distributor_OTPnum")
    @Expose
    private Integer distributorOTPnum;
    @SerializedName("dis_Info")
    @Expose
    private List<DisInfo> disInfo = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DisInfo> getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(List<DisInfo> disInfo) {
        this.disInfo = disInfo;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Integer getDistributorOTPnum() {
        return distributorOTPnum;
    }

    public void setDistributorOTPnum(Integer distributorOTPnum) {
        this.distributorOTPnum = distributorOTPnum;
    }
}
