/*
 * Gson model of a distributor account with its company, contact, location and tax fields, each
 * read from the JSON key in its SerializedName. It is Serializable, and PrefManager stores the
 * current account by converting it to JSON with Gson and back. Because of that, these
 * SerializedName keys also define the saved form, and renaming one would make a previously saved
 * account read back without that field. ModelDistributorProfileResponse.GetProfiled inherits every
 * field from here.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisInfo implements Serializable {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Company_Name")
    @Expose
    private String companyName;
    /**
     * Party has a getter but no setter, unlike most fields here, so only deserialization sets it.
     */
    @SerializedName("Party")
    @Expose
    private String party;
    @SerializedName("Agent")
    @Expose
    private String agent;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * The JSON key MobileNo fills the field mobile, so the Java name and the key differ.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobile;
    @SerializedName("GSTN")
    @Expose
    private String gstn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getParty() {
        return party;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGstn() {
        return gstn;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }
}
