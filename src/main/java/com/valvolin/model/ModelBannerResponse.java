/*
 * Gson model of the banner answer: the common response fields plus a BannerList array. Each entry
 * carries one image string under the key img.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelBannerResponse extends ModelCommonResponse {

    public class BannerList {

        @SerializedName("img")
        @Expose
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Stays null when the JSON has no BannerList key, so callers must check before iterating.
     */
    @SerializedName("BannerList")
    @Expose
    private ArrayList<BannerList> bannerList = null;

    public ArrayList<BannerList> getBannerList() {
        return bannerList;
    }
}
