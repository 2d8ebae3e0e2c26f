/*
 * Holds one invoice record decoded from JSON by Gson. Each field's @SerializedName gives the
 * exact, case-sensitive key it is read from and written to, and the getters and setters only copy
 * values in and out with no checks. Gson fills the fields directly by reflection, so renaming a
 * getter or a field leaves the JSON mapping unchanged, while editing a key string breaks it. Keys
 * missing from the JSON leave their fields null.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with only Integer and String fields, each of which is itself
 * serializable, so an instance can be written whole with Java serialization.
 */
public class Invoice implements Serializable {

    /**
     * Gson accepts either a JSON number or a numeric string for this Integer. A decimal such as
     * 12.5 or a non-numeric string makes the whole decode fail with a JsonSyntaxException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Party")
    @Expose
    private String party;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("GSTN")
    @Expose
    private String gSTN;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;
    @SerializedName("I_Date")
    @Expose
    private String iDate;
    /**
     * Amounts are kept as text rather than numbers: Gson turns a JSON number such as 1500.50 into
     * the string "1500.50" unchanged, so any arithmetic or formatting must parse it first.
     */
    @SerializedName("Total_Value")
    @Expose
    private String totalValue;
    @SerializedName("Amount_Due")
    @Expose
    private String amountDue;
    @SerializedName("Transport")
    @Expose
    private String transport;
    @SerializedName("GrNo")
    @Expose
    private String grNo;
    @SerializedName("cases")
    @Expose
    private String cases;
    @SerializedName("Company_Name")
    @Expose
    private String companyName;
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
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

    public String getGSTN() {
        return gSTN;
    }

    public void setGSTN(String gSTN) {
        this.gSTN = gSTN;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getIDate() {
        return iDate;
    }

    public void setIDate(String iDate) {
        this.iDate = iDate;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getGrNo() {
        return grNo;
    }

    public void setGrNo(String grNo) {
        this.grNo = grNo;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
