/*
 * Decodes the credit-balance reply: the "creditbalList" array becomes a list of CreditbalList
 * rows, and "success" is kept as a string. Gson fills the fields by reflection from the exact keys
 * in @SerializedName, so field and getter names do not affect the JSON. Unlike the other response
 * types here, it does not implement Serializable.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelCreditBalanceResponse {

    public class CreditbalList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Company_Name")
        @Expose
        private String companyName;
        @SerializedName("Details")
        @Expose
        private String details;
        @SerializedName("InstDate")
        @Expose
        private String instDate;
        @SerializedName("Party")
        @Expose
        private String party;
        /**
         * This is an Integer, so an amount such as 250 decodes, but 250.75 or a non-numeric string
         * fails the whole reply with a JsonSyntaxException.
         */
        @SerializedName("CreditAmt")
        @Expose
        private Integer creditAmt;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getInstDate() {
            return instDate;
        }

        public void setInstDate(String instDate) {
            this.instDate = instDate;
        }

        public String getParty() {
            return party;
        }

        public void setParty(String party) {
            this.party = party;
        }

        public Integer getCreditAmt() {
            return creditAmt;
        }

        public void setCreditAmt(Integer creditAmt) {
            this.creditAmt = creditAmt;
        }
        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

    }

    /**
     * Stays null when the key is missing, while an empty array yields an empty list, so callers
     * have to handle both cases.
     */
    @SerializedName("creditbalList")
    @Expose
    private ArrayList<CreditbalList> creditbalList = null;

    public ArrayList<CreditbalList> getCreditbalList() {
        return creditbalList;
    }

    public void setCreditbalList(ArrayList<CreditbalList> creditbalList) {
        this.creditbalList = creditbalList;
    }

    @SerializedName("success")
    @Expose
    private String success;
    public String getSuccess() {
        return success;
    }
    public void setSuccess(String success) {
        this.success = success;
    }
}
