/*
 * Base class for login-style account fragments. It inflates a layout chosen by the subclass, wires
 * the email and password fields and the login, register and show-password buttons to abstract
 * hooks, and restores the typed email. onCreateView calls getViewId and then injectViews, which
 * fills the protected view fields that subclasses and handleFailure use later. A ViewFlipper
 * switches between the form, a waiting loader and a success message, indexed by the
 * DISPLAYED_CHILD constants. The keyboard is shown when the view is created and hidden on the IME
 * Go action and on detach.
 */
package com.torralio.android.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Superclass of account management fragments with a classic login form.
 */
public abstract class AbstractAccountFormFragment extends Fragment {

    /**
     * Display child: signin form.
     */
    protected static final int DISPLAYED_CHILD_LOGIN_FORM = 0;

    /**
     * Display child: wait loader.
     */
    protected static final int DISPLAYED_CHILD_WAITING = 1;

    /**
     * Display child: success message.
     */
    protected static final int DISPLAYED_CHILD_SUCCESS = 2;

    /**
     * Saved instance state email key.
     */
    protected static final String SIT_EMAIL = "sit_email";

    /**
     * Argument email key.
     */
    protected static final String EXTRA_EMAIL = "extra_email";

    /**
     * Bundle extra operation id key.
     */
    protected static final String EXTRA_OPERATION_ID = "operation_id";

    /**
     * Bundle extra product id key.
     */
    protected static final String EXTRA_PRODUCT_ID = "product_id";

    /**
     * Bundle extra billing token key.
     */
    protected static final String EXTRA_BILLING_TOKEN = "billing_token";

    /**
     * Delay in milliseconds after a successful login.
     */
    protected static final int DELAY_LOGIN_SUCCESS_MILLIS = 1200;

    /**
     * The main flipper.
     */
    protected ViewFlipper mViewFlipper;

    /**
     * Login email field.
     */
    protected EditText mEditTextEmailAddress;

    /**
     * Login password field.
     */
    protected EditText mEditTextPassword;

    /**
     * Display password button.
     */
    protected TextView mButtonDisplayPassword;

    /**
     * Authentication handler.
     */
    protected ApplicationAuthenticable mApplicationAuthenticable;

    /**
     * Inject view.
     *
     * @param view The view to inject.
     */
    protected View injectViews(View view) {
        // The layout from getViewId must contain every ID looked up here; without a password
        // field, registering the editor listener below throws a NullPointerException.
        mEditTextEmailAddress = (EditText) view.findViewById(R.id.float_label_text_login_email);
        mEditTextPassword = (EditText) view.findViewById(R.id.float_label_text_login_password);
        mEditTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the Go action is consumed; any other action returns false, so the editor's
                // default handling still runs.
                if (id == EditorInfo.IME_ACTION_GO) {
                    // Hide keyboard
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard for the window that holds the form, before the subclass
                    // runs its main action.
                    imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);

                    onMainAction();

                    handled = true;
                }

                return handled;
            }
        });
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        mButtonDisplayPassword = (TextView) view.findViewById(R.id.button_display_password);

        view.findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            public void onClick(View button) {
                onLoginClick();
            }
        });

        view.findViewById(R.id.button_register).setOnClickListener(new View.OnClickListener() {
            public void onClick(View button) {
                onRegisterClick();
            }
        });

        // The toggle keeps the password text and the button label in step: visible text shows the
        // hide label, masked text shows the display label.
        view.findViewById(R.id.button_display_password).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View button) {
                        // Identity comparison works because both transformation methods are
                        // singletons from getInstance; any other state, including no
                        // transformation, is treated as visible and switches back to masked.
                        if (mEditTextPassword.getTransformationMethod()
                                == PasswordTransformationMethod.getInstance()) {
                            mEditTextPassword.setTransformationMethod(
                                    SingleLineTransformationMethod.getInstance());
                            mButtonDisplayPassword.setText(getString(R.string.hide));
                        } else {
                            mEditTextPassword.setTransformationMethod(
                                    PasswordTransformationMethod.getInstance());
                            mButtonDisplayPassword.setText(getString(R.string.display));
                        }

                        // Puts the cursor back at the end after the transformation changes; for an
                        // 8-character password this is setSelection(8).
                        mEditTextPassword.setSelection(mEditTextPassword.getText().length());
                    }
                });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException unless the Application class implements
        // ApplicationAuthenticable; the field is set in onCreate, before any view exists.
        mApplicationAuthenticable =
                (ApplicationAuthenticable) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getViewId(), container, false);
        injectViews(view);

        // Saved state takes priority over arguments, so after recreation the email the user typed
        // is restored instead of the original argument; append leaves the cursor after the text.
        if (savedInstanceState != null) {
            mEditTextEmailAddress.append(savedInstanceState.getString(SIT_EMAIL, ""));
        } else if (getArguments().getString(EXTRA_EMAIL) != null) {
            mEditTextEmailAddress.append(getArguments().getString(EXTRA_EMAIL));
            // With the email already filled in, focus goes to the password field so the user can
            // type it next.
            mEditTextPassword.requestFocus();
        }

        // Flipper config
        mViewFlipper.setMeasureAllChildren(false);

        // Show the keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the email is saved; the password is not kept when the fragment is recreated.
        outState.putString(SIT_EMAIL, mEditTextEmailAddress.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        // Guarded because the keyboard can only be hidden through a still-attached activity.
        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditTextEmailAddress.getWindowToken(), 0);
        }

        super.onDetach();
    }

    /**
     * Return fragment view id.
     *
     * @return View id
     */
    @LayoutRes
    protected abstract int getViewId();

    /**
     * Main action in keyboard.
     */
    protected abstract void onMainAction();

    /**
     * On login button click.
     */
    protected abstract void onLoginClick();

    /**
     * On register button click.
     */
    protected abstract void onRegisterClick();

    /**
     * Handle failure by displaying the error message <code>resId</code> and move to login.
     *
     * @param resId Message id.
     */
    protected void handleFailure(final @StringRes int resId) {
        // The message is always set on the email field, whatever it refers to, and the flipper
        // returns to the form from the waiting or success child.
        mEditTextEmailAddress.setError(getString(resId));
        mViewFlipper.setDisplayedChild(DISPLAYED_CHILD_LOGIN_FORM);
    }
}
