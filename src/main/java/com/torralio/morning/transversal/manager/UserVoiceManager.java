/*
 * Opens the UserVoice contact or forum screens, setting up the SDK lazily on first use from the
 * remote configuration and the signed-in user's email. When the configuration yields no settings,
 * contact falls back to an email chooser and the forum shows an error toast. Setup is retried on
 * each launch until it succeeds, after which the mInitialized flag stays true.
 */
package com.torralio.morning.transversal.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.torralio.android.account.AccountController;
import com.torralio.morning.R;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.UserVoice;
import com.torralio.morning.transversal.tools.SystemUtils;
import com.uservoice.uservoicesdk.Config;

import java.util.HashMap;
import java.util.Map;

public class UserVoiceManager {

    private final AccountController mAuthenticationController;

    private final ConfigurationManager mConfigurationManager;

    private final Context mContext;

    /**
     * Set only after init succeeds and never cleared, so the SDK is set up at most once for each
     * instance.
     */
    private boolean mInitialized;

    public UserVoiceManager(Context context, ConfigurationManager configurationManager, AccountController authenticationController) {
        mContext = context;
        mConfigurationManager = configurationManager;
        mAuthenticationController = authenticationController;
    }

    /**
     * Returns null when the configuration has no UserVoice entry or the entry is inactive, which
     * keeps the SDK uninitialized; the domain, forum and topic ids are fixed in code.
     */
    Config initConfiguration(UserVoice userVoice, Context context) {
        Config config = null;

        if (userVoice != null) {
            // Here we're setting the domain, forum and topic to pull from
            config = new Config("feedback.example");
            config.setForumId(285066);
            config.setTopicId(101407);

            if (userVoice.isActive()) {
                Map<String, String> values = new HashMap<>();
                // Custom ticket fields report the app name, a tablet or phone label from the
                // is_tablet resource, the app version and the OS release.
                values.put("Quelle application ?", context.getString(R.string.uservoice_app_name));
                values.put("Sur quel support ?",
                        context.getResources().getBoolean(R.bool.is_tablet) ? "Android Tablette" : "Android Smartphone");
                values.put("Version de l'application", SystemUtils.getAppVersionName(context));
                values.put("Version de l'OS", Build.VERSION.RELEASE);

                config.setCustomFields(values);

                //Identify user if it is possible.
                String emailAddress = mAuthenticationController.sync().getUserEmail();

                if (emailAddress != null) {
                    // Uses the email both as the identifying id and as the address, with an empty
                    // display name; anonymous users are left unidentified.
                    config.identifyUser(emailAddress, "", emailAddress);
                }
            } else {
                config = null;
            }
        }

        return config;
    }

    void initUserVoice(Config config) {
        com.uservoice.uservoicesdk.UserVoice.init(config, mContext);
    }

    boolean isInitialized() {
        return mInitialized;
    }

    public void launchContactUs(Context context) {
        // May initialize the SDK here, so the check below sees the result of that attempt.
        shouldInitUserVoice();

        if (mInitialized) {
            com.uservoice.uservoicesdk.UserVoice.launchContactUs(context);
        } else {
            //If user voice is not initialized -> send email.
            sendEmailFeedback(context);
        }
    }

    public void launchForum(Context context) {
        shouldInitUserVoice();

        if (mInitialized) {
            com.uservoice.uservoicesdk.UserVoice.launchUserVoice(context);
        } else {
            //If user voice is not initialized -> toast error message.
            Toast.makeText(context, R.string.error_unavailable_feature, Toast.LENGTH_SHORT).show();
        }
    }

    void sendEmailFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The recipient is formatted into the URI pattern resource, and ACTION_SENDTO with that
        // data lets the chooser offer email apps.
        String uriText = context.getString(R.string.email_uri_pattern,
                context.getString(R.string.contact_us_fallback_recipient));
        intent.setData(Uri.parse(uriText));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.contact_message_title)));
    }

    void shouldInitUserVoice() {
        if (!mInitialized) {
            // Reads the configuration afresh on each attempt, so settings that arrive later can
            // still enable UserVoice.
            Config config = initConfiguration(mConfigurationManager.getHelper().getUserVoice(), mContext);

            if (config != null) {
                initUserVoice(config);
                mInitialized = true;
            }
        }
    }
}
