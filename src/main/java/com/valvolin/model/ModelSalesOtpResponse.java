/*
 * Gson model of the sales OTP answer: the common response fields, the OTP number, and the
 * salesperson's id, name, mobile and email. PrefManager saves the whole object as JSON, so these
 * keys also form the stored sales profile.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSalesOtpResponse extends ModelCommonResponse {

    /**
     * This is a boxed Integer, so it is null when the key is missing and must be checked before it
     * is compared as a number.
     */
    @SerializedName("Sales_OTPnum")
    @Expose
    private Integer salesOTPnum;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("MobileNo")
    @Expose
    private String mobile;
    @SerializedName("Email")
    @Expose
    private String email;

    public Integer getSalesOTPnum() {
        return salesOTPnum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
