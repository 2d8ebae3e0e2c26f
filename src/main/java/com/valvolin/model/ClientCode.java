/*
 * Gson model of one client code and its company name, read from the JSON keys Code and Company; it
 * has getters only.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientCode {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Company")
    @Expose
    private String company;

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }
}
