/*
 * Runs the subscription flow inside fragment_container. Started with a product id and billing
 * token, it goes straight to registration. Otherwise it shows a preview fragment driven by a
 * SubscriptionPreviewPresenterImpl that combines billing setup, offers, pricing and the purchase
 * flow. Navigation callbacks then swap in registration and, on request, login, both tied to the
 * stored product id and token. Registration, login or a status change each end in
 * identificationSuccess. Back navigation is blocked once registration or login is shown.
 */
package com.torralio.morning.account.ui.activities;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.authentication.AuthenticationFinishedListener;
import com.torralio.android.account.authentication.AuthenticationFragment;
import com.torralio.android.account.authentication.PairingErrorListener;
import com.torralio.android.account.registration.RegistrationFinishedListener;
import com.torralio.android.account.registration.RegistrationFragment;
import com.torralio.android.account.registration.RegistrationPresenter;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenterImpl;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.account.subscription.helper.SubscriptionUrls;
import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;
import com.torralio.android.account.subscription.view.SubscriptionNavigation;
import com.torralio.android.account.subscription.view.SubscriptionPreviewFragment;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.android.billing.initialization.BillingInitializerImpl;
import com.torralio.android.billing.transversal.IabHelper;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.presenter.LicenseKeyProvider;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.SystemUtils;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.view.TypefaceSpan;
import com.squareup.otto.Bus;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SubscriptionActivity
        extends BaseActivity
        implements SubscriptionNavigation,
        RegistrationFinishedListener,
        AuthenticationFinishedListener,
        SubscriptionPreviewFragment.UserStatusChangedListener,
        PairingErrorListener {

    @Inject
    AccountController mAccountController;

    @Inject
    BillingManager mBillingManager;

    @Inject
    BillingAnalytics mBillingAnalytics;

    @Inject
    ConversionAnalytics mConversionAnalytics;

    @Inject
    AnalyticsManager mAnalyticsManager;

    /**
     * Same type as mUserStatusChangedManager below; onActivityResult reports status changes
     * through this one.
     */
    @Inject
    UserStatusChangedManager mAccountHelper;

    @Inject
    Bus mBus;

    @Inject
    SubscriptionPresenter mSubscriptionPresenter;

    @Inject
    BillingOfferRetriever mBillingOfferRetriever;

    @Inject
    BillingPricingPersistor mBillingPricingPersistor;

    @Inject
    BillingSetupInitializerListener mBillingSetupInitListener;

    @Inject
    UserStatusChangedManager mUserStatusChangedManager;

    @Inject
    BillingInformationPersistor mBillingInformationPersistor;

    private PreferencesManager mPreferencesManager;

    /**
     * Built only in the preview branch of onCreate, so it stays null when the activity starts with
     * a product id and token.
     */
    private SubscriptionPreviewPresenterImpl mSubscriptionPreviewPresenter;

    /**
     * Set to true when registration or login is shown and never cleared in this class; while it is
     * true, onBackPressed only logs.
     */
    private boolean mRegistrating = false;

    private static final String EXTRA_SOURCE = "SOURCE";
    private static final String PRODUCT_ID_EXTRA = "PRODUCT_ID";
    private static final String TOKEN_EXTRA = "TOKEN";

    /**
     * The tags let findFragmentByTag reuse a fragment the manager already holds, such as one
     * restored after recreation, instead of building another.
     */
    private static final String FRAGMENT_TAG_REGISTRATION = "REGISTRATION";
    private static final String FRAGMENT_TAG_AUTHENTICATION = "AUTHENTICATION";
    private static final String FRAGMENT_TAG_SUBSCRIPTION = "SUBSCRIPTION";
    /**
     * Stored by goToRegistration so onAskedToLogin can hand the same product and token to the
     * login fragment; both stay null until goToRegistration has run.
     */
    private String mProductId;
    private String mBillingToken;
    /**
     * Opens the preview flow. The source goes to the preview fragment and is later sent with the
     * successful-purchase tag.
     */
    public static Intent newIntent(Context context, String source) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    /**
     * onCreate takes the direct registration path only when both of these extras are present.
     */
    @NonNull
    public static Intent newIntent(Context context, String productId, String token) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(TOKEN_EXTRA, token);
        intent.putExtra(PRODUCT_ID_EXTRA, productId);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription;
    }

    @Override
    public void goToRegistration(String productId, String billingToken) {
        // Keeps tracking of product id and billing token for registration
        mProductId = productId;
        mBillingToken = billingToken;

        FragmentManager fm = getSupportFragmentManager();
        // A new pairing instance is built only when none is held under the tag. It carries the
        // product id and token, and its presenter is wired to the injected controller and
        // persistor.
        RegistrationFragment fragment = (RegistrationFragment) fm.findFragmentByTag(FRAGMENT_TAG_REGISTRATION);
        if (fragment == null) {
            fragment = RegistrationFragment.Companion.newPairingInstance(productId, billingToken);
            fragment.setPresenter(new RegistrationPresenter(mAccountController,
                    mBillingInformationPersistor));
        }
        // Replace removes whatever fragment is in the container, such as the preview, and commit
        // applies the change asynchronously.
        fm.beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG_REGISTRATION).commit();
        drawTitle(getString(R.string.user_create_account));

        mRegistrating = true;
    }

    @Override
    protected void injectGraph() {
        // dagger-android fills this activity's @Inject fields.
        AndroidInjection.inject(this);
    }

    /**
     * Styles the whole title, from 0 to its length, with the bold typeface at the toolbar title
     * size and in black, then makes the toolbar container visible and shows the text.
     * EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge unstyled.
     */
    private void drawTitle(String title) {
        SpannableString spannableString = new SpannableString(title);

        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_title_size);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/otf/TheAntiquaB-W7Bold.otf");
        spannableString.setSpan(new TypefaceSpan(this, typeface, size), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(spannableString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Any result code for this request reports a status change toward the editions list
            // and closes the activity.
            case 51:
                mAccountHelper.onUserStatusChanged(new Screen(Screen.Type.EDITIONS_LIST), this);
                finish();
                break;

            // In-app purchase flow result
            case 1664:
                // Only RESULT_OK passes the purchase data to the presenter. A cancelled or failed
                // flow shows the error toast and is tagged as a cancellation.
                if (resultCode == Activity.RESULT_OK) {
                    mSubscriptionPreviewPresenter.onSubscriptionFlowFinished(requestCode, resultCode, data);
                } else {
                    showIAPError();
                    mTagDispatcher.tagSubscriptionCancelled();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAskedToLogin(String email) {
        FragmentManager fm = getSupportFragmentManager();
        // As with registration, a login fragment held under its tag is reused. A new one is a
        // pairing instance built from the email and the stored product id and token.
        AuthenticationFragment fragment = (AuthenticationFragment) fm.findFragmentByTag(FRAGMENT_TAG_AUTHENTICATION);

        if (fragment == null) {
            fragment = AuthenticationFragment.Companion.newPairingInstance(email, mProductId, mBillingToken);
        }

        fm.beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG_AUTHENTICATION).commit();
        drawTitle(getString(R.string.user_login_account));
        mRegistrating = true;
    }

    @Override
    public void onAuthenticationSucceed() {
        mBillingAnalytics.onPostBillingAuthentication();
        identificationSuccess();
    }

    @Override
    public void onBackPressed() {
        // While pairing, the back key is swallowed and only logged, so the user cannot return to
        // the preview.
        if (mRegistrating) {
            Log.i(SubscriptionActivity.class.getSimpleName(), "Cannot leave pairing");
        }
        else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Intent intent = getIntent();
        // Both extras must be present. With only one of them, the preview branch runs and reads
        // EXTRA_SOURCE, which may then be null.
        if (intent.hasExtra(TOKEN_EXTRA) && intent.hasExtra(PRODUCT_ID_EXTRA)) {
            goToRegistration(intent.getStringExtra(PRODUCT_ID_EXTRA),
                    intent.getStringExtra(TOKEN_EXTRA));
        }
        else {
            // A new presenter is built on every onCreate, recreation included.
            mSubscriptionPreviewPresenter = new SubscriptionPreviewPresenterImpl(mBillingPricingPersistor,
                    new BillingInitializerImpl(new IabHelper(this), new LicenseKeyProvider(this)),
                    mBillingOfferRetriever, mBillingSetupInitListener,
                    mBillingManager, mAccountController,
                    new SubscriptionUrls("https://www.publisher.example/sfuser/sfws/billing/android/subscription"),
                    mBillingInformationPersistor,
                    MorningApplication.getAppComponent().analytics());
            SubscriptionPreviewFragment fragment = (SubscriptionPreviewFragment) fm.findFragmentByTag(FRAGMENT_TAG_SUBSCRIPTION);
            if (fragment == null) {
                fragment = TaggingSubscriptionPreviewFragment.newInstance(
                        getIntent().getStringExtra(EXTRA_SOURCE));
            }

            // These bindings run for a reused fragment too, so one restored after recreation is
            // attached to this activity's new presenter and listeners.
            fragment.setPresenter(mSubscriptionPreviewPresenter);
            fragment.setUserStatusChangedListener(this);
            fragment.subscriptionNavigationListener(this);
            ft.replace(R.id.fragment_container, fragment, FRAGMENT_TAG_SUBSCRIPTION);
            ft.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through onBackPressed, so it is blocked during pairing as well.
        // super still receives the item and decides the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPremiumPairingAttempt() {
        mBillingAnalytics.onPremiumPairing();
    }

    @Override
    public void onRegistrationSucceed() {
        mBillingAnalytics.onPostBillingSubscription();
        identificationSuccess();
    }

    @Override
    public void onUserStatusChanged(long userId, String email) {
        // userId and email are ignored; any status change counts as a completed identification.
        identificationSuccess();
    }

    private void identificationSuccess() {
        // Steps run in this order: page view, purchase tag with the launch source, billing
        // analytics request, status-change display, then UserStatusChangedActivity for the edition
        // screen. The activity is not finished here.
        mAnalyticsManager.sendPageNormalized(getString(R.string.xiti_confirmation_abo));
        mTagDispatcher.tagSuccessfulPurchase(getIntent().getStringExtra(EXTRA_SOURCE));
        // With a null purchase, purchaseData stays null, so this call sends nothing.
        sendBillingAnalyticsRequest(null);

        displayUserStatusChanged();
        UserStatusChangedActivity.start(this, new Screen(Screen.Type.EDITION));
    }

    /*
    Sends the purchase data to the billing analytics endpoint, when one is configured
     */
    void sendBillingAnalyticsRequest(Purchase purchase) {
        // A request goes out only when both the purchase's original JSON and the URL are non-null.
        // For example, a null purchase or a missing URL makes the method return without a call.
        String purchaseData = null;

        if (purchase != null) {
            purchaseData = purchase.getOriginalJson();
        }

        final String billingAnalyticsUrl = mConfigurationManager.getHelper().getBillingAnalyticsUrl();

        if (purchaseData != null && billingAnalyticsUrl != null) {
            // enqueue runs the request asynchronously and returns at once. Its outcome is only
            // logged by BillingAnalyticsCallback, with no retry.
            mLmmRetrofitService.sendBillingAnalyticsRequest(
                    billingAnalyticsUrl,
                    purchaseData,
                    mPreferencesManager.getInstallationId(),
                    SystemUtils.getPackageName(this)).enqueue(
                    new BillingAnalyticsCallback());
        }
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, error statuses included, so the debug line
     * means a reply arrived, not that it succeeded. onFailure covers network or conversion errors.
     */
    private class BillingAnalyticsCallback implements Callback<Void> {

        @Override
        public void onFailure(Call<Void> call, Throwable throwable) {
            Timber.e(throwable, "Billing analytics request failed");
        }

        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            Timber.d("Billing analytics request sent");
        }
    }

    public void showIAPError()  {
        // onActivityResult shows this for any non-OK result of the purchase flow.
        Toast.makeText(this, R.string.acc_subscription_iap_error, Toast.LENGTH_LONG).show();
    }

}
