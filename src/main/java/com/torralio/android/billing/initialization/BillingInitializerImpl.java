package com.torralio.android.billing.initialization;

import android.util.Log;

import com.torralio.android.billing.billingchannel.model.IabResult;
import com.torralio.android.billing.transversal.Base64DecoderException;
import com.torralio.android.billing.transversal.IabHelper;
import com.torralio.android.billing.transversal.StringXORer;

/**
 * Implementation of the billing initializer
 */
public class BillingInitializerImpl implements BillingInitializer{

    private static final String TAG = BillingInitializerImpl.class.getName();

    /**
     * IAB helper, set to null once disposed.
     */
    private IabHelper mIabHelper;

    /**
     * Key provider
     */
    private final BillingKeyProvider mBillingKeyProvider;

    /**
     * Constructor
     *
     * @param iabHelper   iab helper.
     * @param billingKeyProvider     billing public key provider.
     */
    public BillingInitializerImpl(IabHelper iabHelper,
            BillingKeyProvider billingKeyProvider) {
        mIabHelper = iabHelper;
        mBillingKeyProvider = billingKeyProvider;
    }

    @Override
    public void enableDebugLogging(boolean enable) {
        if (mIabHelper != null) {
            mIabHelper.enableDebugLogging(enable);
        }
    }

    @Override
    public void setupBilling(BillingSetupListener billingSetupListener) {
        // if setup is done, we go through
        if (mIabHelper == null) {
            // Once the helper has been disposed, the listener is never called, so a caller waiting
            // on setup gets no answer.
            return;
        } else if (mIabHelper.isSetupDone()) {
            // Setup runs once per helper. Later calls report success at once and do not decode the
            // key again.
            billingSetupListener.onSetupSucceed();
        } else {
            // De-obfuscate public key
            String base64PublicKey = null;
            try {
                base64PublicKey = new StringXORer().decode(mBillingKeyProvider.getBase64ObfuscatedLicenceKey(),
                        mBillingKeyProvider.getObfuscationKey());
            } catch (Base64DecoderException e) {
                Log.e(TAG, "can not decrypt public RSA key", e);
            }

            // A decoding failure leaves the key null and is reported as billing not supported.
            // While the helper is live, the listener always gets exactly one answer.
            if (base64PublicKey != null) {
                Log.d(TAG, "Creating IAB helper.");
                // The key is set before startSetup so the helper already holds it when setup runs.
                mIabHelper.setBase64PublicKey(base64PublicKey);
                Log.d(TAG, "Starting billing setup.");
                mIabHelper.startSetup(new OnIabSetupFinishedListener(billingSetupListener));
            } else {
                // Billing does not work when public key is null. Note that in any case,
                // public key should be available or else there is an implementation issue
                billingSetupListener.onBillingNotSupported();
            }
        }
    }

    @Override
    public void dispose() {
        Log.d(TAG, "Destroying helper.");
        if (mIabHelper != null) {
            mIabHelper.dispose();
            // Nulling the helper turns later enableDebugLogging and setupBilling calls into
            // no-ops. A second dispose does nothing.
            mIabHelper = null;
        }
    }


    /**
     * Listener for finished setup.
     * Reroute billing framework's message to billing controller listeners.
     */
    private static class OnIabSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

        private final BillingSetupListener mListener;

        public OnIabSetupFinishedListener(BillingSetupListener listener) {
            mListener = listener;
        }

        @Override
        public void onIabSetupFinished(IabResult result) {
            Log.d(TAG, "Billing setup finished.");
            // Each outcome calls exactly one listener method.
            if (result.isSuccess()) {
                Log.d(TAG, "Billing setup successful.");
                mListener.onSetupSucceed();
            } else {
                // helper setup is finished without success, billing is not supported.
                Log.e(TAG, "Billing setup failed : (" + result.getResponse() + ") " + result.getMessage());
                mListener.onBillingNotSupported();
            }
        }
    }

}
