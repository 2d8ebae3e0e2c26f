/*
 * Gson model of the FAQ answer: the common response fields plus a FAQList array of question and
 * answer strings, which FaqAdapter shows one per row. The list stays null when the key is absent.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelFaqResponse extends ModelCommonResponse {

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

    @SerializedName("FAQList")
    @Expose
    private ArrayList<FAQList> fAQList = null;

    public ArrayList<FAQList> getFAQList() {
        return fAQList;
    }
}
