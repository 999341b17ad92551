/*
 * Hosts the login screen. onCreate reads an email from the start intent, puts an
 * AuthenticationFragment built from it into the container and titles the toolbar. A successful
 * login returns RESULT_OK to the caller and finishes. The close icon finishes without setting a
 * result, which a caller sees as RESULT_CANCELED.
 */
package com.torralio.morning.account.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.torralio.android.account.authentication.AuthenticationFinishedListener;
import com.torralio.android.account.authentication.AuthenticationFragment;
import com.torralio.morning.R;
import com.torralio.morning.transversal.ui.view.ToolbarTitleView;

public class AuthenticationActivity extends AppCompatActivity implements AuthenticationFinishedListener {

    private static final String EXTRA_EMAIL = "extra_email";

    ToolbarTitleView mToolbar;

    /**
     * The email may be null; onCreate then reads null and passes it on to the fragment.
     */
    public static Intent buildStartIntent(Context context,String email) {
        Intent intent =  new Intent(context, AuthenticationActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    /**
     * Uses startActivity, so no result reaches the caller; to receive RESULT_OK, a caller has to
     * launch buildStartIntent with startActivityForResult.
     */
    public static void start(Context context, String email) {
        context.startActivity(buildStartIntent(context,email));
    }

    @Override
    public void onAuthenticationSucceed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    void onCloseClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String email = getIntent().getStringExtra(EXTRA_EMAIL);

        setContentView(R.layout.activity_default_fragment);

        mToolbar = findViewById(R.id.toolbartitleview);
        findViewById(R.id.toolbar_icon).setOnClickListener(v -> onCloseClick());

        // The replace runs on every onCreate, so after recreation a new fragment takes the place
        // of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, AuthenticationFragment.Companion.newInstance(email)).commit();
        mToolbar.setTitle(getResources().getString(R.string.action_login));
    }
}
