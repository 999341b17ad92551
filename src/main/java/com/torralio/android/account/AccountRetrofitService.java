/*
 * Retrofit declarations for the account HTTP calls: fetching the user, password and Google
 * sign-in, registration, password reset, opt-in registration, identity-token sign-in and store
 * receipt handling. Every method takes the full endpoint as its @Url argument, so the request path
 * comes from the caller and not from the base URL. Form-encoded methods send each parameter as a
 * named field. The two receipt methods instead serialize a HashMap as a JSON body. Each method
 * only builds a Call, and the caller must execute or enqueue it.
 */
package com.torralio.android.account;

import java.util.HashMap;

import com.torralio.android.account.synchronization.User;

import fr.torralio.user.authentication.internal.SignInTokenResponse;
import fr.torralio.user.subscription.model.ReceiptInfo;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AccountRetrofitService {

    /**
     * Has no parameters besides the URL, so it is a plain GET whose response is converted into a
     * User.
     */
    @GET
    @Headers("Cache-Control: no-cache")
    Call<User> getUserInfo(@Url String url);

    /**
     * The int remember is sent as its decimal text, for example 1 becomes "1".
     */
    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<User> authenticate(@Url String url, @Field("login") String login, @Field("password") String password,
                                        @Field("remember") int remember, @Field("type") String type);

    /**
     * The boolean stayConnected goes out as the text "true" or "false".
     */
    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<User> authenticateGoogleAccount(@Url String url, @Field("google_token") String googleToken,
                                                     @Field("stay_connected") boolean stayConnected, @Field("type") String type);

    /**
     * Returns the raw ResponseBody, so the caller must read and close it. The login argument is
     * sent under the field name do_login.
     */
    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<ResponseBody> register(@Url String url, @Field("email") String email, @Field("password") String password,
                                    @Field("do_login") String login, @Field("type") String type);

    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<ResponseBody> requestResetPassword(@Url String url, @Field("mail") String mail);

    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<ResponseBody> resetPassword(@Url String url, @Field("origin_url") String originUrl,
                                         @Field("password") String password);

    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<ResponseBody> registerOptins(@Url String url, @Field("mail") String email, @Field("name") String name,
                                          @Field("firstname") String firstname, @Field("google_token") String googleToken,
                                          @Field("optin_lemonde") Boolean optInLeMonde, @Field("optin_partner") Boolean optInPartner,
                                          @Field("type") String type, @Field("identity_token") String identityToken);

    /**
     * Unlike the form methods, it has no no-cache header. The map is written as JSON, so a JSON
     * converter must be registered on the Retrofit instance.
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<ResponseBody> associateReceipt(@Url String url, @Body
    HashMap<String, String> params);

    @POST
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Call<SignInTokenResponse> signInToken(@Url String url, @Field("id_token") String identityToken);

    /**
     * Sends the same kind of JSON map as associateReceipt, but the response is converted into a
     * ReceiptInfo instead of being returned raw.
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<ReceiptInfo> receiptInfo(@Url String url, @Body
    HashMap<String, String> params);
}
