/*
 * Hosts the account-creation screen. After injection it builds a RegistrationFragment whose
 * presenter gets the injected account controller and billing persistor, and passes on a campaign
 * id from the intent when it is positive. Outcomes reach the caller as results: RESULT_OK on
 * success, RESULT_CANCELED with an email extra when the user asks to log in instead, and no result
 * when the close icon is pressed.
 */
package com.torralio.morning.account.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.registration.RegistrationFinishedListener;
import com.torralio.android.account.registration.RegistrationFragment;
import com.torralio.android.account.registration.RegistrationPresenter;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ToolbarTitleView;

import javax.inject.Inject;

public class RegistrationActivity extends AppCompatActivity
        implements RegistrationFinishedListener {

    public static final String EXTRA_CAMPAIGN_ID = "campaign_id";
    public static final String EXTRA_EMAIL = "email";

    @Inject
    AccountController mAccountController;
    @Inject
    BillingInformationPersistor mBillingInformationPersistor;

    ToolbarTitleView mToolbar;

    /**
     * The EXTRA_EMAIL entry lets the caller tell this case apart from a plain close, which also
     * yields RESULT_CANCELED but carries no data.
     */
    @Override
    public void onAskedToLogin(String email) {
        Intent data = new Intent();
        data.putExtra(EXTRA_EMAIL, email);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    void onCloseClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_fragment);
        mToolbar = findViewById(R.id.toolbartitleview);
        findViewById(R.id.toolbar_icon).setOnClickListener(v -> onCloseClick());

        // Must run before the presenter is built below, since it fills both fields the presenter
        // receives.
        MorningApplication.getAppComponent().inject(this);

        // A missing extra gives -1. Only positive ids are passed on, so 42 becomes "42" while 0 or
        // -1 becomes null.
        int campaignId = getIntent().getIntExtra(EXTRA_CAMPAIGN_ID, -1);

        RegistrationFragment fragment = RegistrationFragment.newInstance(null,
                (campaignId > 0) ? String.valueOf(campaignId) : null);
        fragment.setPresenter(new RegistrationPresenter(mAccountController,
                mBillingInformationPersistor));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        mToolbar.setTitle(getResources().getString(R.string.user_create_account));
    }

    @Override
    public void onRegistrationSucceed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
