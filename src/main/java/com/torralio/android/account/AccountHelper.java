package com.torralio.android.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torralio.android.account.synchronization.CreditCardTerm;
import com.torralio.android.account.synchronization.WebviewCookies;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The account controllers' shared access to the signed-in account (the one account of
 * {@link AccountController#ACCOUNT_TYPE} in Android's AccountManager), its user data, the values
 * read from it for this session, and the account services' Retrofit client.
 */
public class AccountHelper {

    /** Values read from the account's user data, kept until {@link #resetSession()}. */
    public static class Session {
        public Account account;
        public List<Cookie> cookieList;
        public List<WebviewCookies> cookiesWebview;
        public List<String> servicesList;
        public CreditCardTerm creditCardTerm;
    }

    private final Context mContext;
    private final AccountRetrofitService mAccountRetrofitService;
    private Session mSession = new Session();

    public AccountHelper(Context context, OkHttpClient okHttpClient) {
        mContext = context.getApplicationContext();
        // Every call names its full URL (@Url); the base URL is never reached.
        mAccountRetrofitService = new Retrofit.Builder()
                .baseUrl("https://www.news.example/")
                .client(okHttpClient != null ? okHttpClient : new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                // The screens hear of the answers on the main thread, as Retrofit calls back on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(AccountRetrofitService.class);
    }

    public AccountRetrofitService getAccountRetrofitService() {
        return mAccountRetrofitService;
    }

    public Session getSession() {
        return mSession;
    }

    public void resetSession() {
        mSession = new Session();
    }

    public Account getAccount() {
        if (mSession.account == null) {
            Account[] accounts = AccountManager.get(mContext).getAccountsByType(AccountController.ACCOUNT_TYPE);
            mSession.account = accounts.length > 0 ? accounts[0] : null;
        }
        return mSession.account;
    }

    public String getUserData(String key) {
        Account account = getAccount();
        return account == null ? null : AccountManager.get(mContext).getUserData(account, key);
    }
}
