package com.torralio.android.account.synchronization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.R;
import com.torralio.android.account.listener.DisconnectionListener;

/**
 * Shows the signed-in user's name and email and offers a confirmed disconnect. A successful
 * disconnection is forwarded to the host activity or to a listener set through the setter.
 */
public class UserInfoFragment extends Fragment implements DisconnectionListener {

    /**
     * Logger
     */
    private static final String TAG = UserInfoFragment.class.getSimpleName();

    /**
     * AccountController instance
     */
    private AccountController mAccountController;

    /**
     * Entry point of UI control
     */
    private AbstractUserChipsView mAbstractUserChipsView;

    /**
     * Container for user info views
     */
    private ViewGroup mContainerLayout;

    /**
     * Parent disconnection listener in case needed
     */
    private DisconnectionListener mDisconnectionListener;

    /**
     * Listen to when user info are available
     */
    private SynchronizationController.UserInfoAvailable mUserInfoAvailable = new SynchronizationController.UserInfoAvailable() {
        @Override
        public void onUserInfoAvailable() {
            // Posting to the main looper keeps the view updates on the UI thread, whichever thread
            // delivers the callback.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fillUserData();
                }
            });
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This registration is undone in onDetach(), so each attach adds the listener once.
        mAccountController = AccountController.Companion.getInstance(getActivity().getApplication());
        mAccountController.sync().addUserInfoAvailable(mUserInfoAvailable);

        // A host activity that implements the interface replaces any listener set before attach.
        // Otherwise the earlier value is kept.
        try {
            // If the activity implements this listener, set it as the disconnection listener by default
            mDisconnectionListener = (DisconnectionListener) activity;
        } catch (ClassCastException e) {
            // the activity does not implement DisconnectionListener interface
            // If the activity creates this fragment and want to get a disconnection callback consider setting one
            Log.d(TAG, "If your Activity does not implements DisconnectionListener, consider using the setter to get a callback", e);
        }

    }

    @Override
    public void onDetach() {
        // Unregistered before super.onDetach() so no further user-info callbacks reach this
        // detached fragment.
        mAccountController.sync().removeUserInfoAvailable(mUserInfoAvailable);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.acc_fragment_user_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAbstractUserChipsView = (AbstractUserChipsView) view.findViewById(R.id.userchipsview);
        mContainerLayout = (ViewGroup) view.findViewById(R.id.layout_container);

        // Disconnect button
        view.findViewById(R.id.button_disconnect).setOnClickListener(new OnDisconnectClickListener());

        // Fills the views as soon as they exist instead of waiting for the next user-info
        // callback.
        fillUserData();

    }

    /**
     * Call when disconnection has succeeded. Propagate the call to the listener.
     */
    @Override
    public void onDisconnectionSucceeded() {
        // With no listener, a successful disconnection has no further effect here.
        if (mDisconnectionListener != null) {
            mDisconnectionListener.onDisconnectionSucceeded();
        }
    }

    /**
     * Call when disconnection has failed. Only logs the failure.
     */
    @Override
    public void onDisconnectionFailed() {
        Log.e(TAG, "Disconnection Failed");
    }

    /**
     * Set the disconnection listener
     */
    public void setDisconnectionListener(DisconnectionListener listener) {
        // Replaces any listener, including the host activity set in onAttach. Passing null turns
        // success callbacks off.
        mDisconnectionListener = listener;
    }

    /**
     * Called once the user has confirmed the disconnection
     */
    protected void onDisconnectClick() {
        // Cancel the current synchronization before disconnect
        mAccountController.sync().cancelSync();
        // Disconnect
        mAccountController.authentication().removeAccount(this);
    }

    /**
     * Fill full name, email and avatar.
     */
    private void fillUserData() {

        SynchronizationController syncController = mAccountController.sync();

        // Either name part may be null; the two-argument setFullName skips a null part.
        mAbstractUserChipsView.setFullName(syncController.getFirstname(), syncController.getName());
        mAbstractUserChipsView.setEmail(syncController.getMail());
        mAbstractUserChipsView.setAvatar();

        // Clears any rows from an earlier fill so repeated calls don't stack them.
        mContainerLayout.removeAllViews();

    }

    /**
     * Format phone number if  the sdk version allows it, else returns the unformatted phone number.
     */
    private String getFormattedPhoneNumber(String phoneNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PhoneNumberUtils.formatNumber(phoneNumber, "FR");
        } else {
            return phoneNumber;
        }
    }

    /**
     * Inflate a user info view filled with the given label and value, without attaching it
     */
    private UserInfoView addUserInfoView(int labelResId, String value) {
        UserInfoView view = (UserInfoView) LayoutInflater.from(getActivity().getApplicationContext())
                .inflate(R.layout.acc_view_user_info, mContainerLayout, false);
        view.setUserInfo(labelResId, value);
        return view;
    }

    private class OnDisconnectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ask for confirmation before disconnecting
            new AlertDialog.Builder(getActivity()).setTitle(R.string.action_logoff)
                    .setMessage(R.string.confirm_logoff)
                    .setPositiveButton(R.string.confirm_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Disconnects only after the user confirms. The outcome comes back
                            // through this fragment's DisconnectionListener methods.
                            onDisconnectClick();
                        }
                    })
                    .setNegativeButton(R.string.confirm_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

}
