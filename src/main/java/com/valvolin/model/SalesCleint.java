/*
 * Gson model of one sales client: code, party, city and company name, read from the JSON keys
 * Code, Party, City and Company_Name. The list key in ModelClientListResponse is spelled
 * SalesCleint in the same way, and both spellings must stay as they are.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesCleint {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Party")
    @Expose
    private String party;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Company_Name")
    @Expose
    private String companyName;

    public String getCode() {
        return code;
    }

    public String getParty() {
        return party;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }
}
