package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelFaqResponse {

    public class FAQList {

        @SerializedName("Question")
        @Expose
        private String question;
        @SerializedName("Answer")
        @Expose
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("FAQList")
    @Expose
    private ArrayList<FAQList> fAQList = null;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<FAQList> getFAQList() {
        return fAQList;
    }
}
