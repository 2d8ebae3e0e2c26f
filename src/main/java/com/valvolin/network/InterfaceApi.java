/*
 * Declares the server's endpoints for Retrofit, which builds an implementation at run time. Each
 * method's path is resolved against the base URL set in RestClientApi, and Gson decodes the reply
 * body into the type inside Call. A method only prepares a request: nothing is sent until the
 * returned Call is executed or enqueued, and a Call runs once, so a retry needs clone(). Methods
 * marked @FormUrlEncoded send their arguments as form pairs named by @Field, in parameter order,
 * while the two GET methods send no parameters.
 */
package com.valvolin.network;

import com.valvolin.model.ModelBannerResponse;
import com.valvolin.model.ModelChequeResponse;
import com.valvolin.model.ModelClientCodeResponse;
import com.valvolin.model.ModelClientListResponse;
import com.valvolin.model.ModelCommonResponse;
import com.valvolin.model.ModelCreditBalanceResponse;
import com.valvolin.model.ModelDistributorDetailResponse;
import com.valvolin.model.ModelDistributorInvoiceResponse;
import com.valvolin.model.ModelDistributorOrderResponse;
import com.valvolin.model.ModelDistributorOtpResponse;
import com.valvolin.model.ModelDistributorProfileResponse;
import com.valvolin.model.ModelDownload;
import com.valvolin.model.ModelFaqResponse;
import com.valvolin.model.ModelOrderNumberResponse;
import com.valvolin.model.ModelSalesClientCode;
import com.valvolin.model.ModelSalesOtpResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InterfaceApi {


    /**
     * Form keys are case-sensitive and differ by endpoint: this one sends "Mobileno", enquirySales
     * sends "mobileno" and sendTokenToServer sends "mobileNo", so each must match the server's
     * spelling exactly. When an argument is null, Retrofit leaves that pair out of the form rather
     * than sending an empty value.
     */
    @FormUrlEncoded
    @POST("OTP_Distributor")
    Call<ModelDistributorOtpResponse> distributorOtp(@Field("Mobileno") String Mobileno);

    /**
     * Sends the same single field as distributorOtp but decodes into
     * ModelDistributorDetailResponse, which reads the same keys as the OTP reply.
     */
    @FormUrlEncoded
    @POST("GetDistributorDetails")
    Call<ModelDistributorDetailResponse> GetDistributorDetails(@Field("Mobileno") String Mobileno);

    @FormUrlEncoded
    @POST("OTP_Sales")
    Call<ModelSalesOtpResponse> salesOtp(@Field("Mobileno") String Mobileno);

    @FormUrlEncoded
    @POST("Sales_ClientDetails")
    Call<ModelClientListResponse> Sales_ClientDetails(@Field("Mobileno") String Mobileno);

    @FormUrlEncoded
    @POST("Distributor_Order")
    Call<ModelDistributorOrderResponse> distributorOrder(@Field("code") String code, @Field("companyName") String companyName);

    @FormUrlEncoded
    @POST("Distributor_Invoice")
    Call<ModelDistributorInvoiceResponse> distributorInvoice(@Field("Mobileno") String Mobileno, @Field("code") String code, @Field("companyName") String companyName);

    @GET("FAQ")
    Call<ModelFaqResponse> FAQ();

    @FormUrlEncoded
    @POST("Distributor_GetProfile")
    Call<ModelDistributorProfileResponse> distributorGetProfile(@Field("code") String code, @Field("companyName") String companyName);

    @FormUrlEncoded
    @POST("Cheque_Details")
    Call<ModelChequeResponse> chequeDetails(@Field("code") String code, @Field("companyName") String companyName);

    /**
     * Posts to BalanceSheet but decodes into the same ModelDistributorInvoiceResponse type as
     * distributorInvoice, so both replies are read with one set of keys.
     */
    @FormUrlEncoded
    @POST("BalanceSheet")
    Call<ModelDistributorInvoiceResponse> balanceSheet(@Field("code") String code, @Field("companyName") String companyName);

    @FormUrlEncoded
    @POST("DisCreditBalance")
    Call<ModelCreditBalanceResponse> DisCreditBalance(@Field("code") String code, @Field("companyName") String companyName);

    @FormUrlEncoded
    @POST("OrderNumber")
    Call<ModelOrderNumberResponse> orderNumber(@Field("code") String code, @Field("companyName") String companyName);

    /**
     * This method and salesOrderNumber below post to the same Sales_OrderNumber path but name
     * their fields differently: here "code" and "CompanyName", there "Agentcode" and
     * "companyName". The method a caller picks decides which form keys the server receives.
     */
    @FormUrlEncoded
    @POST("Sales_OrderNumber")
    Call<ModelOrderNumberResponse> Sales_OrderNumber(@Field("code") String code, @Field("CompanyName") String CompanyName);

    @FormUrlEncoded
    @POST("Sales_OrderNumber")
    Call<ModelOrderNumberResponse> salesOrderNumber(@Field("Agentcode") String code, @Field("companyName") String companyName);

    /**
     * All amounts, rates and the date travel as strings exactly as the caller formats them.
     * Retrofit only URL-encodes them, so no rounding or validation happens on this side. Unlike
     * distributeCreateOrder, this form ends with SalesName and has no Agent field.
     */
    @FormUrlEncoded
    @POST("Sales_createOrder")
    Call<ModelCommonResponse> Sales_createOrder(@Field("code") String code,
                                                @Field("companyName") String companyName,
                                                @Field("orderNo") String orderNo,
                                                @Field("Datee") String Datee,
                                                @Field("saveOrder") String saveOrder,
                                                @Field("img") String img,
                                                @Field("AmountTotal") String AmountTotal,
                                                @Field("Dis1") String Dis1,
                                                @Field("Dis1Amount") String Dis1Amount,
                                                @Field("Dis2") String Dis2,
                                                @Field("Dis2Amount") String Dis2Amount,
                                                @Field("Total") String Total,
                                                @Field("Tax") String Tax,
                                                @Field("TaxAmount") String TaxAmount,
                                                @Field("GrandTotal") String GrandTotal,
                                                @Field("Remarks") String Remarks,
                                                @Field("SalesName") String SalesName);

    @FormUrlEncoded
    @POST("ClientCode")
    Call<ModelClientCodeResponse> clientCode(@Field("Agentcode") String Agentcode);

    @FormUrlEncoded
    @POST("Distribute_createOrder")
    Call<ModelCommonResponse> distributeCreateOrder(@Field("code") String code,
                                                    @Field("companyName") String companyName,
                                                    @Field("orderNo") String orderNo,
                                                    @Field("Datee") String Datee,
                                                    @Field("Agent") String Agent,
                                                    @Field("saveOrder") String saveOrder,
                                                    @Field("img") String img,
                                                    @Field("AmountTotal") String AmountTotal,
                                                    @Field("Dis1") String Dis1,
                                                    @Field("Dis1Amount") String Dis1Amount,
                                                    @Field("Dis2") String Dis2,
                                                    @Field("Dis2Amount") String Dis2Amount,
                                                    @Field("Total") String Total,
                                                    @Field("Tax") String Tax,
                                                    @Field("TaxAmount") String TaxAmount,
                                                    @Field("GrandTotal") String GrandTotal,
                                                    @Field("Remarks") String Remarks);

    @FormUrlEncoded
    @POST("PushNotification")
    Call<ModelCommonResponse> sendTokenToServer(@Field("mobileNo") String mobileNo,
                                                @Field("deviceKey") String deviceKey);


    @FormUrlEncoded
    @POST("Enquiry_Distributor")
    Call<ModelCommonResponse> enquiryDistributor(@Field("code") String code, @Field("msg") String msg);

    @FormUrlEncoded
    @POST("Enquiry_Sales")
    Call<ModelCommonResponse> enquirySales(@Field("mobileno") String mobileno, @Field("msg") String msg);

    @GET("Banner")
    Call<ModelBannerResponse> getBanner();

    @GET("Download_Document")
    Call<ModelDownload> downloadDocumnet();

    @FormUrlEncoded
    @POST("SalesClientCode")
    Call<ModelSalesClientCode> SalesClientCode(@Field("Mobileno") String Mobileno);

    /**
     * Latitude and longitude go out as strings, so the precision sent is whatever the caller's
     * formatting keeps.
     */
    @FormUrlEncoded
    @POST("SalesLocation")
    Call<ModelCommonResponse> updateLocation(@Field("id") String id,
                                             @Field("latitude") String latitude,
                                             @Field("longitude") String longitude);
}
