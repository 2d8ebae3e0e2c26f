/*
 * Maps the document-download reply: the success and Message strings, plus the array under the
 * "PDF" key, held as an ArrayList. The field is named pDF, so its accessors are getpDF and setpDF.
 * A missing key leaves the list null.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDownload {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("PDF")
    @Expose
    private ArrayList<PDF> pDF = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<PDF> getpDF() {
        return pDF;
    }

    public void setpDF(ArrayList<PDF> pDF) {
        this.pDF = pDF;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
