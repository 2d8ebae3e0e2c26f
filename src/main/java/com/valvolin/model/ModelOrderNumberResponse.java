/*
 * Gson model of the order-number answer: the common response fields plus a record id, an order
 * number, agent and client codes, a company and a city. The id and order number are boxed
 * Integers, so a missing key leaves them null, and unboxing either into an int would then throw
 * NullPointerException. The order number, agent code, client code and company have setters, so a
 * caller can change them after deserialization. The id and city can only be read.
 */
package com.valvolin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelOrderNumberResponse extends ModelCommonResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("OrderNo")
    @Expose
    private Integer orderNo;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("City")
    @Expose
    private String city;

    public Integer getId() {
        return id;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCity() {
        return city;
    }
}
