package com.torralio.morning.transversal.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ad4screen.sdk.A4S;
import com.torralio.android.common.system.LMDAppsUtils;
import com.torralio.morning.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Wraps the A4S SDK. Tags go through updateDeviceInfo and events through trackEvent. Counter tags
 * are also kept in memory and in this class's private shared preferences.
 */
public class A4SUtils {

    private final Context mContext;

    private final SimpleDateFormat mA4SDateFormat;

    /**
     * Filled only by saveCounterValue and read before shared preferences, so values saved in this
     * instance win over the stored ones.
     */
    private Map<String, Integer> mPersistentTagValues = new HashMap<>();

    private static final String PREFERENCES_NAME = "com.torralio.morning.selections.a4stag";

    /**
     * When false, sendTag and sendTrackEvent skip the SDK call. processPersistentTag still
     * increments and saves counters.
     */
    private static final Boolean SEND_A4S_TAGS = true;

    /**
     * Default constructor.
     *
     * @param context context.
     */
    @Inject
    public A4SUtils(Context context) {
        mContext = context;
        // Built once from the pattern resource with the French locale and shared by every set*Date
        // method.
        mA4SDateFormat = getA4SDateFormat();
    }

    /**
     * This method is in charge to invoke track method of A4S for the selection start event.
     */
    public void trackStartSelection() {
        sendTrackEvent(mContext.getResources().getInteger(R.integer.start_selection_track_id));
    }

    /**
     * This method is in charge to invoke track method of A4S for the selection end event.
     */
    public void trackEndSelection() {
        sendTrackEvent(mContext.getResources().getInteger(R.integer.end_selection_track_id));
    }

    /**
     * This method is used to track the start of the selection reading.
     */
    public void trackSelectionReadingStart() {
        sendTrackEvent(mContext.getResources().getInteger(R.integer.selection_reading_start_track_id));
    }

    /**
     * This method is used to track the end of the selection reading.
     */
    public void trackSelectionReadingEnd() {
        sendTrackEvent(mContext.getResources().getInteger(R.integer.selection_reading_end_track_id));
    }

    /**
     * This method is in charge to make the A4S call to store the client id.
     *
     * @param clientId The client id.
     */
    public void setClientId(String clientId) {
        Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.client_id), clientId);
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s user date selection when reader has reached the final
     * screen.
     *
     * @param endDate the user selection's end date
     */
    public void setEndSelectionDate(Date endDate) {
        Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.date_selection_ended), mA4SDateFormat.format(endDate));
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s user paid article selected.
     */
    public void incrementPaidArticleCounter() {
        // Counter increments run on a new thread because processPersistentTag commits shared
        // preferences synchronously.
        sendTagInNewThread(R.string.paid_article_number);
    }

    /**
     * This method is in charge to store a4s user choosen event article.
     */
    public void incrementChoosenEventCardCounter() {
        sendTagInNewThread(R.string.event_articlenumber);
    }

    /**
     * This method is in charge to store a4s user choosen standard article.
     */
    public void incrementChoosenStandardCardCounter() {
        sendTagInNewThread(R.string.standard_article_number);
    }

    /**
     * This method is in charge to store a4s user choosen idea article.
     */
    public void incrementChoosenIdeaCardCounter() {
        sendTagInNewThread(R.string.idea_article_number);
    }

    /**
     * This method is in charge to store a4s user choosen entertainment article.
     */
    public void incrementChoosenEntertainmentCardCounter() {
        sendTagInNewThread(R.string.enternainment_article_number);
    }

    /**
     * This method is in charge to store a4s user has clicked on the kiosque.
     */
    public void setKiosqueClicked() {
        final Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.kiosque), mContext.getString(R.string.yes_value));
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s whether Aec and Jlm are installed on the device or not.
     */
    public void setAecInstalled() {
        final Bundle bundle = new Bundle();
        // Installation flags are sent as 1 or 0 ints, not booleans.
        final int aecInstalled = LMDAppsUtils.INSTANCE.isAecInstalled(mContext) ? 1 : 0;
        final int jlmInstalled = LMDAppsUtils.INSTANCE.isJlmInstalled(mContext) ? 1 : 0;
        bundle.putInt(mContext.getString(R.string.aec_installed), aecInstalled);
        bundle.putInt(mContext.getString(R.string.jlm_installed), jlmInstalled);
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s user wants to read an old edition, blocks the
     * read of article - else, clicks on the article.
     */
    public void setOldEditionClicked() {
        Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.old_edition), mContext.getString(R.string.yes_value));
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s user last feedback date
     *
     * @param date date of the last user's feedback.
     */
    public void setLastFeedbackDate(Date date) {
        Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.date_last_feedback), mA4SDateFormat.format(date));
        sendTag(bundle);
    }

    /**
     * This method is in charge to store a4s user last opinion date
     *
     * @param date date of the last user's opinion.
     */
    public void setLastOpinionDate(final Date date) {
        final Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.date_last_opinion), mA4SDateFormat.format(date));
        sendTag(bundle);
    }

    /**
     * This method is in charge to set the LeMonde user.
     */
    public void setLeMondeSubscriber() {
        setCustomStatus(mContext.getString(R.string.lemonde_subscriber_value));
    }

    /**
     * This method is in charge to set the Google user.
     */
    public void setGoogleSubscriber() {
        setCustomStatus(mContext.getString(R.string.google_subscriber_value));
    }

    /**
     * This method is in charge to say that the user is a non subscriber, by setting an empty
     * customer status.
     */
    public void setNonSubscriber() {
        // An empty status string marks a non-subscriber.
        setCustomStatus("");
    }

    /**
     * This method is in charge to remove and reset all the user information.
     */
    public void resetUserInformation() {
        // Clears with empty strings under the same keys that setClientId and setCustomStatus
        // write.
        final Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.client_id), "");
        bundle.putString(mContext.getString(R.string.customer_status), "");
        sendTag(bundle);
    }

    /**
     * This method is in charge to make the A4S call to store the subscription status of the user.
     *
     * @param userStatus user status.
     */
    void setCustomStatus(String userStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(mContext.getString(R.string.customer_status), userStatus);

        sendTag(bundle);
    }

    /**
     * This method is in charge to get the current counter int value.
     *
     * @param tagKey tag key to access to the values.
     * @return current value of the counter.
     */
    Integer getCounterValueForTagKey(final String tagKey) {
        // Checks memory first, then preferences, defaulting to 0. A key never counted reads 0, so
        // its first increment sends 1.
        Integer counterValue = mPersistentTagValues.get(tagKey);

        if (counterValue == null) {
            counterValue = getSharedPreferences().getInt(tagKey, 0);
        }

        return counterValue;
    }

    /**
     * This method is in charge to save the new value of a counter.
     *
     * @param newValue new counter value.
     * @param tagKey   tag key that we want to store in persistent memory.
     */
    void saveCounterValue(final Integer newValue, final String tagKey) {
        mPersistentTagValues.put(tagKey, newValue);
        // commit() blocks until written. Callers reach this from the thread started in
        // sendTagInNewThread.
        getSharedPreferences().edit().putInt(tagKey, newValue).commit();
    }

    /**
     * This method is in charge to make the A4S call to store information.
     *
     * @param extraInfo A4S extra information.
     */
    void sendTag(Bundle extraInfo) {
        if (SEND_A4S_TAGS) {
            Timber.d("Send A4S device info : %s", extraInfo.toString());

            A4S.get(mContext).updateDeviceInfo(extraInfo);
        }
    }

    /**
     * Method in charge to return the shared pref based on the context
     *
     * @return shared preferences
     */
    SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This method is in charge to create and run the runnable that modify the persistent tag
     * value.
     */
    void sendTagInNewThread(final int tagKey) {
        // Takes a string resource id and resolves it to the key on the calling thread. Each call
        // starts its own thread.
        new Thread(new PersistentTagsRunnable(mContext.getString(tagKey))).start();
    }

    /**
     * This method is in charge to return the A4S date format object.
     */
    SimpleDateFormat getA4SDateFormat() {
        return new SimpleDateFormat(mContext.getString(R.string.a4s_date_format), Locale.FRANCE);
    }

    /**
     * This method is in charge to increment the persistent tag.
     *
     * @param key key of the data.
     */
    synchronized void processPersistentTag(final String key) {
        // Example: a stored value of 3 sends 4, then saves 4. The tag is sent before saving, so if
        // sendTag throws, the counter stays at 3.
        int newValue = getCounterValueForTagKey(key) + 1;
        Bundle bundle = new Bundle();
        bundle.putInt(key, newValue);

        sendTag(bundle);

        saveCounterValue(newValue, key);
    }

    /**
     * This method is in charge to invoke track method of A4S for the given event.
     *
     * @param eventId eventId.
     */
    void sendTrackEvent(int eventId) {
        if (SEND_A4S_TAGS) {
            Timber.d("Send A4S track event with id %d", eventId);

            // Events carry only their integer id, with an empty string as the second argument.
            A4S.get(mContext).trackEvent(eventId, "");
        }
    }

    /**
     * Runnable class that store/update a persistent tag.
     */
    class PersistentTagsRunnable implements Runnable {

        /**
         * Key of the data.
         */
        private final String mTagKey;

        /**
         * Constructor.
         *
         * @param tagKey key of the data.
         */
        public PersistentTagsRunnable(final String tagKey) {
            mTagKey = tagKey;
        }

        @Override
        public void run() {
            // Runs on the thread started by sendTagInNewThread.
            processPersistentTag(mTagKey);
        }
    }
}
