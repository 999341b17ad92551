/*
 * Maps an integer index, fixed at construction, to an analytics event name and, for one index, to
 * extra event parameters, so each instance stands for one event. Both overrides switch on the same
 * index: index 28 yields "signup_failure" together with an auth-service parameter set to email,
 * while every other index takes its parameters from AnalyticsEventBase.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public final class AnalyticsEventNameProvider extends AnalyticsEventBase {
    /**
     * Selects both the event name and the parameter set; it is final, so an instance always
     * reports the same event.
     */
    public final int eventIndex;

    public AnalyticsEventNameProvider(int index) {
        this.eventIndex = index;
    }

    @Override // unnamed.AnalyticsEventBase
    public Map getEventParams(String value) {
        // Only index 28 overrides the parameters; every other index, including out-of-range ones,
        // falls back to the base class result for the given value.
        switch (this.eventIndex) {
            case 28:
                // A single-entry map keyed "event.auth_service" with the value "email"; the value
                // argument is not used on this path.
                return CapacityUtil.mapOf(new Pair<>("event.auth_service", "email"));
            default:
                return super.getEventParams(value);
        }
    }

    @Override // unnamed.AnalyticsEventBase
    public final String getEventName() {
        // Indices 0 to 28 each have their own name, so changing the number given to a name changes
        // which event every existing index reports.
        switch (this.eventIndex) {
            case 0:
                return "associate_account_display";
            case 1:
                return "associate_account_login_action";
            case 2:
                return "associate_account_signup_action";
            case 3:
                return "capping_message_background_tap_action";
            case 4:
                return "capping_message_close_action";
            case 5:
                return "change_password_action";
            case 6:
                return "change_password_display";
            case 7:
                return "client_support_contact_display";
            case 8:
                return "cmp_banner_display";
            case 9:
                return "forgot_password_change_action";
            case 10:
                return "forgot_password_change_display";
            case 11:
                return "forgot_password_email_sent_action";
            case 12:
                return "forgot_password_email_sent_display";
            case 13:
                return "forgot_password_request_action";
            case 14:
                return "forgot_password_request_display";
            case 15:
                return "illustration_full_screen_display";
            case 16:
                return "kiosk_display";
            case 17:
                return "login_action";
            case 18:
                return "login_display";
            case 19:
                return "logout_action";
            case 20:
                return "opt_in_display";
            case 21:
                return "audio_player_playlist_display";
            case 22:
                return "settings_display";
            case 23:
                return "settings_text_size_display";
            case 24:
                return "settings_theme_display";
            case 25:
                return "user_selection_share_app";
            case 26:
                return "signup_action";
            case 27:
                return "signup_display";
            case 28:
                return "signup_failure";
            // Any index outside 0 to 28, negatives included, reports
            // "subscription_restoration_action", so a wrong index is not detected here.
            default:
                return "subscription_restoration_action";
        }
    }
}
