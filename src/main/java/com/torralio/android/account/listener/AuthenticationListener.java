/*
 * Receives the result of a login call: on success the User response with the cookies it set, and
 * on failure a GenericError.
 */
package com.torralio.android.account.listener;

import com.torralio.android.account.GenericError;
import com.torralio.android.account.synchronization.User;

import java.util.List;

import okhttp3.Cookie;
import retrofit2.Response;

/** Told the outcome of a login request. */
public interface AuthenticationListener {

    void onAuthenticationSucceeded(Response<User> response, List<Cookie> cookiesList);

    void onAuthenticationFailed(GenericError error);
}
