package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorProfileResponse extends ModelCommonResponse {

    public class GetProfiled {

        @SerializedName("Party")
        @Expose
        private String party;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Company_Name")
        @Expose
        private String companyName;
        @SerializedName("MobileNo")
        @Expose
        private String mobile;
        @SerializedName("Agent")
        @Expose
        private String agent;
        @SerializedName("GSTN")
        @Expose
        private String gstn;
        @SerializedName("Address")
        @Expose
        private String address;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("State")
        @Expose
        private String state;

        public String getParty() {
            return party;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAgent() {
            return agent;
        }

        public String getGstn() {
            return gstn;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }
    }

    @SerializedName("GetProfiled")
    @Expose
    private ArrayList<GetProfiled> getProfiled = null;

    public ArrayList<GetProfiled> getGetProfiled() {
        return getProfiled;
    }
}
