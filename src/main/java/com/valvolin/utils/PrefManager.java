/*
 * Static getters and setters over one private SharedPreferences file, where each pair shares a key
 * constant. Flags and strings are stored directly. The sales profile and the current distributor
 * account are turned into JSON by Gson on save and back on read, so a field added to those classes
 * is stored without any change here. Every write uses apply, which updates the in-memory values at
 * once and writes to disk in the background, so a read right after a save sees the new value.
 */
package com.valvolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valvolin.model.DisInfo;
import com.valvolin.model.ModelSalesOtpResponse;

/**
 * The app's saved state, in one SharedPreferences file. Objects are kept as Gson JSON.
 */
public class PrefManager {

    private static final String PREF_NAME = "valvolin_pref";
    private static final String LOGIN_STATUS = "login_status";
    private static final String IS_SALES = "is_sales";
    private static final String MOBILE_NUMBER = "mobile_number";
    private static final String SALES_PROFILE = "sales_profile";
    private static final String DIS_INFO = "dis_info";
    private static final String FCM_TOKEN = "fcm_token";

    /**
     * MODE_PRIVATE limits the file to this app, and every method opens the same file by name.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginStatus(Context context, boolean status) {
        getPref(context).edit().putBoolean(LOGIN_STATUS, status).apply();
    }

    public static boolean getLoginStatus(Context context) {
        // Returns false until a login saves true, so a fresh install starts logged out.
        return getPref(context).getBoolean(LOGIN_STATUS, false);
    }

    public static void saveisSales(Context context, boolean isSales) {
        getPref(context).edit().putBoolean(IS_SALES, isSales).apply();
    }

    public static boolean isSales(Context context) {
        return getPref(context).getBoolean(IS_SALES, false);
    }

    public static void saveMobileNumber(Context context, String mobile) {
        getPref(context).edit().putString(MOBILE_NUMBER, mobile).apply();
    }

    public static String getMobileNumber(Context context) {
        return getPref(context).getString(MOBILE_NUMBER, "");
    }

    public static void saveSalesProfile(Context context, ModelSalesOtpResponse profile) {
        getPref(context).edit().putString(SALES_PROFILE, new Gson().toJson(profile)).apply();
    }

    public static ModelSalesOtpResponse getSalesProfile(Context context) {
        // With nothing saved, the stored string is null and Gson returns null for null input, so
        // callers get null and not an empty profile.
        return new Gson().fromJson(getPref(context).getString(SALES_PROFILE, null), ModelSalesOtpResponse.class);
    }

    /**
     * A null disInfo clears the saved account.
     */
    public static void saveDisInfo(Context context, DisInfo disInfo) {
        getPref(context).edit().putString(DIS_INFO, disInfo == null ? null : new Gson().toJson(disInfo)).apply();
    }

    public static DisInfo getDisInfo(Context context) {
        // Returns null both before any account is chosen and after saveDisInfo has been called
        // with null.
        return new Gson().fromJson(getPref(context).getString(DIS_INFO, null), DisInfo.class);
    }

    public static void saveFcmToken(Context context, String token) {
        getPref(context).edit().putString(FCM_TOKEN, token).apply();
    }

    public static String getFcmToken(Context context) {
        // Falls back to an empty string rather than null, so callers can call equals on the result
        // before any token has been saved.
        return getPref(context).getString(FCM_TOKEN, "");
    }
}
