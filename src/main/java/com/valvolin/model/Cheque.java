/*
 * Gson model of one cheque record. Each field is filled from the JSON key in its SerializedName,
 * and since there are no setters, the values come only from deserialization.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cheque {

    @SerializedName("ChequeNo")
    @Expose
    private String chequeNo;
    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * The key and the getter both use the spelling DepositeDate, which must match the JSON key
     * exactly.
     */
    @SerializedName("DepositeDate")
    @Expose
    private String depositeDate;
    /**
     * The amount is kept as the string received, so callers must parse it before doing any
     * arithmetic.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getChequeNo() {
        return chequeNo;
    }

    public String getCode() {
        return code;
    }

    public String getDepositeDate() {
        return depositeDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
