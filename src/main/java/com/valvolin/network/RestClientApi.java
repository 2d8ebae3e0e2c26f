/*
 * Builds one OkHttpClient and one Retrofit-generated InterfaceApi per instance and hands the
 * service out through getApiService, which runs a connectivity check first. The base URL comes
 * from the api.base.url system property, falling back to the built-in default.
 */
package com.valvolin.network;

import android.content.Context;

import com.valvolin.utils.CheckNetwork;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClientApi {

    /**
     * Retrofit requires the base URL to end in "/", so a property value without the trailing slash
     * makes construction throw IllegalArgumentException.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "http://webservices.example/postads.asmx/");
    /**
     * Connect, read and write each time out separately after 60 seconds.
     */
    OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
            // An HTTP error status carries no answer to read, so it fails the call as a lost
            // connection does, and each screen's onFailure shows its error.
            .addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    // Closing the error response before throwing releases its connection. For
                    // example, a 500 reply becomes IOException "HTTP 500".
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                return response;
            })
            .build();
    private InterfaceApi apiService = new Retrofit.Builder().baseUrl(BASE_URL)
            .client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build()
            .create(InterfaceApi.class);


    public InterfaceApi getApiService(Context context) {

        // Both branches return the same service, so requests still go out when the check fails;
        // the check only adds the networkNotAvailableAction call.
        if (!CheckNetwork.isNetworkAvailable(context)) {
            CheckNetwork.networkNotAvailableAction(context);
            return apiService;
        } else {
            return apiService;
        }
    }

}
