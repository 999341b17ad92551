/*
 * Replaces HockeyApp's crash and update dialog texts with strings taken from the app's own
 * resources.
 */
package com.torralio.morning.transversal.tools;

import android.content.Context;

import com.torralio.morning.R;

import net.hockeyapp.android.Strings;

public class HockeyAppFrenchLocalization {
    private HockeyAppFrenchLocalization() {
    }

    /**
     * Strings.set changes library-wide state, so this must run before those dialogs can appear;
     * each call pairs a numeric slot in the library's string table with one resource string.
     */
    public static void apply(Context context) {
        // Crash dialog strings
        Strings.set(0, context.getString(R.string.hockeyapp_crash_dialog_title));
        Strings.set(1, context.getString(R.string.hockeyapp_crash_dialog_message));
        Strings.set(4, context.getString(R.string.hockeyapp_crash_dialog_positive_button));
        Strings.set(2, context.getString(R.string.hockeyapp_crash_dialog_negative_button));
        Strings.set(3, context.getString(R.string.hockeyapp_crash_dialog_neutral_button));
        // Update dialog strings
        Strings.set(513, context.getString(R.string.hockeyapp_update_dialog_title));
        Strings.set(514, context.getString(R.string.hockeyapp_update_dialog_message));
        Strings.set(516, context.getString(R.string.hockeyapp_update_dialog_positive_button));
        Strings.set(515, context.getString(R.string.hockeyapp_update_dialog_negative_button));
    }
}
