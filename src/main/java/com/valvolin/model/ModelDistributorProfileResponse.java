/*
 * Gson model of the profile answer: the common response fields plus a GetProfiled array. Gson
 * fills its entries using the keys declared on DisInfo, since GetProfiled adds no fields of its
 * own.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDistributorProfileResponse extends ModelCommonResponse {

    /**
     * A distributor account as the profile call returns it; the same fields as DisInfo.
     */
    public class GetProfiled extends DisInfo {
    }

    @SerializedName("GetProfiled")
    @Expose
    private ArrayList<GetProfiled> getProfiled = null;

    public ArrayList<GetProfiled> getGetProfiled() {
        return getProfiled;
    }
}
