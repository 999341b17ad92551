/*
 * Declares the Retrofit calls the classic app makes: one GET that reads the configuration, one
 * bare GET ping, and three form-encoded POSTs for billing analytics and push token registration.
 * Only the configuration call has a body to read. The others are typed Void, so callers learn only
 * whether the request succeeded.
 */
package com.torralio.morning.transversal.tools.network;

import com.torralio.morning.configuration.model.Configuration;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The classic app's web services. Every call names its full URL (@Url), taken from the
 * configuration; bodies are read by the Jackson converter of AppModule.
 */
public interface LmmRetrofitService {

    /**
     * The no-cache request header makes any HTTP cache check with the server before it serves a
     * stored configuration.
     */
    @GET
    @Headers("Cache-Control: no-cache")
    Call<Configuration> getConfiguration(@Url String url);

    @GET
    Call<Void> sendPingRequest(@Url String url);

    @POST
    @FormUrlEncoded
    Call<Void> sendBillingAnalyticsRequest(@Url String url, @Field("purchase_data") String purchaseData,
            @Field("installation_id") String installationId, @Field("package_name") String packageName);

    @POST
    @FormUrlEncoded
    Call<Void> registerDeviceToken(@Url String url, @Field("token") String registrationId,
            @Field("package_name") String packageName, @Field("app_version") String appVersion,
            @Field("device_model") String deviceModel, @Field("os_version") String osVersion,
            @Field("platform") String platform);

    /**
     * Takes the same fields as registerDeviceToken, plus old_token, the registration id being
     * replaced.
     */
    @POST
    @FormUrlEncoded
    Call<Void> registerDeviceTokenErasingAnOldOne(@Url String url, @Field("token") String registrationId,
            @Field("package_name") String packageName, @Field("app_version") String appVersion,
            @Field("device_model") String deviceModel, @Field("os_version") String osVersion,
            @Field("platform") String platform, @Field("old_token") String oldRegistrationId);
}
