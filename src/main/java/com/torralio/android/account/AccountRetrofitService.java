package com.torralio.android.account;

import java.util.HashMap;

import unnamed.SignInTokenResponse;
import unnamed.HttpPost;
import unnamed.TargetUrl;
import unnamed.ReceiptInfo;
import unnamed.ApiCall;
import unnamed.UserResponse;
import unnamed.BodyParam;
import unnamed.RawResponse;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.HttpGet;
import unnamed.RequestHeaders;

/**
 * Every call takes its complete endpoint URL as the first argument, so callers choose the host and
 * path at run time.
 */
public interface AccountRetrofitService {

    @HttpGet
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<UserResponse> getUserInfo(@TargetUrl String url);

    /**
     * The remember flag goes out as an int, unlike the boolean stay_connected sent by the Google
     * sign-in.
     */
    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<UserResponse> authenticate(@TargetUrl String url, @FormField("login") String login, @FormField("password") String password,
                                        @FormField("remember") int remember, @FormField("type") String type);

    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<UserResponse> authenticateGoogleAccount(@TargetUrl String url, @FormField("google_token") String googleToken,
                                                     @FormField("stay_connected") boolean stayConnected, @FormField("type") String type);

    /**
     * The login parameter is sent under the form name do_login, not login.
     */
    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<RawResponse> register(@TargetUrl String url, @FormField("email") String email, @FormField("password") String password,
                                    @FormField("do_login") String login, @FormField("type") String type);

    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<RawResponse> requestResetPassword(@TargetUrl String url, @FormField("mail") String mail);

    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<RawResponse> resetPassword(@TargetUrl String url, @FormField("origin_url") String originUrl,
                                         @FormField("password") String password);

    /**
     * The optin fields are boxed Booleans, so callers may pass null as well as true or false.
     */
    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<RawResponse> registerOptins(@TargetUrl String url, @FormField("mail") String email, @FormField("name") String name,
                                          @FormField("firstname") String firstname, @FormField("google_token") String googleToken,
                                          @FormField("optin_lemonde") Boolean optInLeMonde, @FormField("optin_partner") Boolean optInPartner,
                                          @FormField("type") String type, @FormField("identity_token") String identityToken);

    /**
     * Sends the map as a JSON body instead of form fields, and carries no Cache-Control header,
     * unlike the form calls.
     */
    @HttpPost
    @RequestHeaders("Content-Type: application/json")
    ApiCall<RawResponse> associateReceipt(@TargetUrl String url, @BodyParam
    HashMap<String, String> params);

    @HttpPost
    @FormEncoded
    @RequestHeaders("Cache-Control: no-cache")
    ApiCall<SignInTokenResponse> signInToken(@TargetUrl String url, @FormField("id_token") String identityToken);

    @HttpPost
    @RequestHeaders("Content-Type: application/json")
    ApiCall<ReceiptInfo> receiptInfo(@TargetUrl String url, @BodyParam
    HashMap<String, String> params);
}
