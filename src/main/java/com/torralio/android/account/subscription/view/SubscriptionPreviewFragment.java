/*
 * A fragment that shows a subscription offer with its price and a subscribe button, serving as the
 * SubscriptionScreen driven by SubscriptionPreviewPresenter. Callers must supply the presenter,
 * the user-status listener and the navigation through the setters before use. onCreateView
 * attaches the presenter, and later callbacks use the other two. The subscribe button forwards to
 * the presenter, which then calls back to show the loader, pricing or errors, to start the billing
 * purchase, to open registration, or to wait for a sync. When the sync-stop broadcast arrives, the
 * loader is hidden and the listener is told the user status changed.
 */
package com.torralio.android.account.subscription.view;

import androidx.fragment.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torralio.android.account.R;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter;
import com.torralio.android.account.synchronization.SyncAdapter;
import com.torralio.android.account.extension.StringKtKt;
import com.torralio.android.common.system.SystemUtils;
import com.torralio.android.billing.billingchannel.BillingManager;

public class SubscriptionPreviewFragment extends Fragment implements SubscriptionScreen {

    public static final int REGISTER_REQUEST_CODE = 51;
    /**
     * Request code handed to the billing manager when starting the purchase flow.
     */
    public static final int SUBSCRIBE_REQUEST_CODE = 1664;
    private static final String TOKEN_EXTRA = "TOKEN";
    private static final String PRODUCT_ID_EXTRA = "PRODUCT_ID";
    /**
     * Label that launchLive passes to the user-status listener.
     */
    private static final String FROM_NOT_SPECIFIED = "not_specified";

    AppBarLayout mAppBarLayout;
    TextView mCollapsingTextView;
    TextView mNumericOfferTitle;
    ProgressBar mProgressBar;
    TextView mPricingSuffixTextView;
    TextView mPricingValueTextView;
    SubscriptionPreviewPresenter mPresenter;
    Toolbar mToolbar;
    /**
     * Set through setUserStatusChangedListener. launchLive calls it without a null check.
     */
    UserStatusChangedListener mUserStatusChangedListener;
    ImageView mToolbarBackgroundImageView;
    /**
     * Set through subscriptionNavigationListener and used only by launchIdentification.
     */
    private SubscriptionNavigation mNavigation;

    /**
     * -------------------------------------------------------- Classes
     * --------------------------------------------------------
     */

    /**
     * Inner class to perform animations based on scroll intensity
     */
    private class OnOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

        private static final float TOOLBAR_IMAGE_PARALLAX_FACTOR = 2f;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset i is 0 when the app bar is fully expanded and falls to minus the total
            // scroll range when collapsed, so the absolute ratio runs from 0 to 1. For example, i
            // = -150 with a range of 300 gives 0.5. The title is then half transparent and the
            // background image moves down 75 pixels, half the scroll, for a parallax effect.
            float offset = ((float) i) / appBarLayout.getTotalScrollRange();
            offset = Math.abs(offset);
            mCollapsingTextView.setAlpha((1 - offset));
            mToolbarBackgroundImageView.setTranslationY(Math.abs(i) / TOOLBAR_IMAGE_PARALLAX_FACTOR);
        }
    }

    /**
     * Callback for subscription status change
     */
    public interface UserStatusChangedListener {

        /**
         * Notify a user status has been fetch after subscription.
         */
        void onUserStatusChanged(long time, String userAccounts);
    }

    /**
     * Registered in waitForUserInformation and removed in onDestroy or before a new registration.
     * It reacts only to the sync-stop action and ignores any other intent.
     */
    BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(SyncAdapter
                    .STOP_SYNC_ACTION)) {
                hideLoader();
                launchLive();
            }
        }
    };


    /**
     * -------------------------------------------------------- Methods
     * --------------------------------------------------------
     */

    /**
     * Apply custom fonts to texts
     */
    private void applyTextViewFonts() {

        // Both typefaces are loaded from the app assets each time the view is created.
        // createFromAsset throws if a path does not match a bundled file.
        Typeface anticaFont = Typeface.createFromAsset(getActivity().getAssets(), "font/otf/TheAntiquaB-W7Bold.otf");
        Typeface robotoFont = Typeface.createFromAsset(getActivity().getAssets(), "font/ttf/Roboto-Light.ttf");

        mCollapsingTextView.setTypeface(anticaFont);
        mNumericOfferTitle.setTypeface(anticaFont);
        mPricingValueTextView.setTypeface(robotoFont);
        mPricingSuffixTextView.setTypeface(robotoFont);

    }

    /**
     * Apply Toolbar configuration
     */
    private void initToolbar() {
        // Set a Toolbar to replace the ActionBar.
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Connects the scroll-driven title fade and image parallax to the app bar.
        mAppBarLayout.addOnOffsetChangedListener(new OnOffsetChangedListener());
    }

    /**
     * Retrieve all view elements
     *
     * @param view View
     */
    private void setUiElements(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        mPricingValueTextView = view.findViewById(R.id.pricing_value_text_view);
        mPricingSuffixTextView = view.findViewById(R.id.pricing_suffix_text_view);
        mCollapsingTextView = view.findViewById(R.id.collapsing_text_view);
        mNumericOfferTitle = view.findViewById(R.id.text_view_numeric_offer_title);
        mToolbarBackgroundImageView = view.findViewById(R.id.toolbar_background_imageview);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // Taps go straight to the presenter, so setPresenter must have been called before the view
        // is shown.
        View subscribeButton = view.findViewById(R.id.subscribe_button);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSubscribe();
            }
        });
    }

    /**
     * Allow or not rotation depending on CONTEXT
     */
    private void blockRotationIfNeeded() {
        // Phones are locked to portrait, while tablets keep whatever orientation the activity
        // allows.
        if (!SystemUtils.INSTANCE.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Unregister receiver if needed
     */
    private void unregisterSyncReceiverIfNeeded() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch lets this run whether or not waitForUserInformation was
            // called; the exception is only logged.
            getActivity().unregisterReceiver(mSyncReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * -------------------------------------------------------- Override
     * --------------------------------------------------------
     */

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideLoader() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void launchIdentification(String token, String productId) {
        mNavigation.goToRegistration(token, productId);
    }

    @Override
    public void launchLive() {
        // Reports a time of 0 and the not-specified label. What happens next is up to the
        // listener.
        mUserStatusChangedListener.onUserStatusChanged(0, FROM_NOT_SPECIFIED);
    }

    @Override
    public void launchSubscriptionScreen(BillingManager billingManager, String skuSubscription) {
        // The same SKU fills two parameters of purchaseSubscription. The outcome is tied to
        // SUBSCRIBE_REQUEST_CODE.
        billingManager.purchaseSubscription(getActivity(), skuSubscription, skuSubscription, SUBSCRIBE_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters here. Views are looked up first because the toolbar setup and fonts
        // use them, and the presenter is attached last so its callbacks find the views ready.
        View view = inflater.inflate(R.layout.acc_fragment_subscription_preview, container, false);
        setUiElements(view);
        initToolbar();
        applyTextViewFonts();
        blockRotationIfNeeded();
        mPresenter.attach(this);

        return view;
    }

    /**
     * Method to set presenter
     *
     * @param presenter SubscriptionPreviewPresenter
     * @return SubscriptionPreviewFragment
     */
    public SubscriptionPreviewFragment setPresenter(SubscriptionPreviewPresenter presenter) {
        // Returns this so the presenter and listener setters can be chained when building the
        // fragment.
        mPresenter = presenter;
        return this;
    }

    @Override
    public void setPricing(String priceWithTaxes, String periodValue) {
        mPricingValueTextView.setText(priceWithTaxes);
        // The period value is substituted into the suffix string resource, and the result is
        // converted with toSpanned before display.
        mPricingSuffixTextView.setText(StringKtKt.toSpanned(getString(R.string.acc_subscription_price_suffix,
                periodValue)));
    }

    /**
     * Method to set UserStatusChangedListener
     *
     * @param listener UserStatusChangedListener
     * @return SubscriptionPreviewFragment
     */
    public SubscriptionPreviewFragment setUserStatusChangedListener(UserStatusChangedListener listener) {
        mUserStatusChangedListener = listener;
        return this;
    }

    @Override
    public void showAccountError() {
        Toast.makeText(getActivity(), R.string.acc_subscription_account_error, Toast.LENGTH_LONG).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showIAPError() {
        Toast.makeText(getActivity(), R.string.acc_subscription_iap_error, Toast.LENGTH_LONG).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoader() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOfferNotFoundMessage() {
        // The host activity is finished first, and the toast still uses that activity as its
        // context.
        getActivity().finish();
        Toast.makeText(getActivity(), R.string.acc_subscription_offer_not_available, Toast.LENGTH_LONG).show();
    }

    public void subscriptionNavigationListener(SubscriptionNavigation navigation) {
        mNavigation = navigation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void waitForUserInformation() {
        // Unregistering first keeps at most one registration of the receiver, even if the
        // presenter calls this more than once.
        unregisterSyncReceiverIfNeeded();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SyncAdapter.STOP_SYNC_ACTION);
        getActivity().registerReceiver(mSyncReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Stops listening for sync broadcasts when the fragment is destroyed. The helper tolerates
        // a receiver that was never registered.
        unregisterSyncReceiverIfNeeded();
        super.onDestroy();
    }


}
