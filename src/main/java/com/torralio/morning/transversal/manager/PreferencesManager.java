/*
 * Keeps small app state in the default shared preferences: visit, subscriber-article and
 * selection-finished counters, one-way flags, an installation id and a few saved strings. The two
 * premium flags are stored as strings. They are encrypted with a password-based cipher when the
 * constructor's round-trip test succeeds, and read back through the matching decrypt. Every method
 * reads or writes the store afresh, so the only instance state is the context and that test's
 * result, fixed once per instance. Writes use apply, which updates the in-memory store at once and
 * writes it to disk in the background.
 */
package com.torralio.morning.transversal.manager;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import timber.log.Timber;

/**
 * PreferencesManager, for managing shared preferences (unencrypted and encrypted)
 */
public class PreferencesManager {
    // Visit count
    private static final String VISIT_COUNT_KEY = "visit_count";
    // Subscriber article count
    private static final String PREMIUM_ARTICLE_COUNT_KEY = "premium_article_count";
    // User was premium in its last installation
    private static final String OLD_PREMIUM_GOOGLE_PLAY = "old_premium_google_play";

    // Key to get the last visit
    private static final String LAST_VISIT_KEY = "last_visit";


    // Premium key
    private static final String PREMIUM_KEY = "device_token";

    private static final String HAS_CANCELLED_PURCHASE_ONCE = "has_cancelled_purchase_once";

    private static final String NOT_IN_FREE_PERIOD_TAGGED = "not_in_free_period_tagged";
    private static final String ACCENGAGE_ID = "accengage_id";
    private static final String FOLLOWED_NEWS_DESCRIPTION_DIALOG_SHOWN = "followed_news_description_dialog_shown";
    private static final String FOLLOWED_NEWS_ID = "followed_news_id";

    //for hash encryption
    private static final String HASH_KEY = "PBEWithMD5AndDES";
    /**
     * Password for the key derivation, shared by encrypt and decrypt; changing it leaves stored
     * premium values undecryptable, and the getters then report false.
     */
    private static final char[] SECRET = {
            'p','l','a','c','e','h','o','l','d','e','r'};
    /**
     * Charset given by name, so getBytes and new String can throw the checked
     * UnsupportedEncodingException, which the catch blocks absorb.
     */
    private static final String UTF_8 = "UTF-8";
    private static final String SELECTION_FINISHED_COUNT_KEY = "selection_finished_count";
    //installation
    private static final String INSTALLATION_ID = "installation_id";

    private final Context mContext;
    /**
     * Chooses the storage mode for both premium flags; a value written in one mode reads as false
     * in the other, since plain "true" fails to decrypt and Base64 text does not parse as true.
     */
    private final boolean mBooleanEncryptionAvailable;

    public PreferencesManager(Context context) {
        this.mContext = context;
        // Must run after mContext is set, because the encrypt and decrypt round trip reads the
        // device's ANDROID_ID through it.
        mBooleanEncryptionAvailable = isBooleanEncryptionAvailable();
    }

    /**
     * Set the last visit
     * @param lastVisit
     */
    public void setLastVisit(long lastVisit) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong(LAST_VISIT_KEY, lastVisit).apply();
    }

    /**
     * Get the last visit
     * @return
     */
    public long getLastVisit() {
        // Returns 0 when no visit has ever been stored.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(LAST_VISIT_KEY, 0L);
    }

    /**
     * Set Premium
     * @param isPremium
     */
    public void setPremium(boolean isPremium) {
        String isPremiumString = String.valueOf(isPremium);
        // If encryption fails at this point, encrypt returns null, and putString with null removes
        // the key, so isPremium then reads false.
        isPremiumString = mBooleanEncryptionAvailable ? encrypt(isPremiumString) : isPremiumString;

        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(PREMIUM_KEY, isPremiumString).apply();
    }

    /**
     * @return true if Premium
     */
    public boolean isPremium() {
        String isPremiumString = PreferenceManager.getDefaultSharedPreferences(mContext).getString(
                PREMIUM_KEY, null);

        // Missing key gives false; a failed decrypt gives null, and Boolean.parseBoolean(null) is
        // false. Example: stored ciphertext of "true" decrypts to "true", giving true.
        return isPremiumString != null
                ? Boolean.parseBoolean(mBooleanEncryptionAvailable ? decrypt(isPremiumString) : isPremiumString)
                : false;
    }

    /**
     * Same storage scheme as setPremium, under its own key.
     */
    public void setOldPremiumGooglePlay(boolean isOldPremium) {
        String isPremiumString = String.valueOf(isOldPremium);
        isPremiumString = mBooleanEncryptionAvailable ? encrypt(isPremiumString) : isPremiumString;

        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(OLD_PREMIUM_GOOGLE_PLAY, isPremiumString).apply();
    }

    public void setAccengageId(String id) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(ACCENGAGE_ID, id).apply();
    }

    public boolean isOldPremiumGooglePlay() {
        String isOldPremiumString = PreferenceManager.getDefaultSharedPreferences(mContext).getString(
                OLD_PREMIUM_GOOGLE_PLAY, null);

        // Same reading rules as isPremium: absent, undecryptable or non-"true" values all give
        // false.
        return isOldPremiumString != null
                ? Boolean.parseBoolean(mBooleanEncryptionAvailable ? decrypt(isOldPremiumString) : isOldPremiumString)
                : false;
    }

    /**
     * Lazily creates a random UUID on first call and stores it; later calls in the same or later
     * runs return the stored value.
     */
    public String getInstallationId()
    {
        String installationId = PreferenceManager.getDefaultSharedPreferences(mContext).getString(INSTALLATION_ID, null);
        if (installationId == null)
        {
            installationId = UUID.randomUUID().toString();
            // apply updates the in-memory preferences immediately, so a second call right after
            // sees this id rather than making a new one.
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putString(INSTALLATION_ID, installationId).apply();
        }
        return installationId;
    }

    /**
     * Increment the visit counter
     */
    public void incrementVisitCount() {
        // Starts from 0 when unset, so the first call stores 1.
        int visitCount = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(VISIT_COUNT_KEY, 0);

        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(VISIT_COUNT_KEY, visitCount + 1).apply();
    }

    /**
     * @return The visit counter
     */
    public int getVisitCount() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(VISIT_COUNT_KEY, 0);
    }

    public boolean hasPremiumArticleCount() {
        // Uses contains so callers can tell a never-set counter from one stored as 0, which
        // getPremiumArticleCount alone cannot.
        return PreferenceManager.getDefaultSharedPreferences(mContext).contains(PREMIUM_ARTICLE_COUNT_KEY);
    }

    /**
     * Increment the subscriber article counter
     */
    public void incrementPremiumArticleCount() {
        int premiumArticleCount = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(PREMIUM_ARTICLE_COUNT_KEY,
                0);

        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(PREMIUM_ARTICLE_COUNT_KEY,
                premiumArticleCount + 1).apply();
    }

    /**
     * @return The subscriber article counter
     */
    public int getPremiumArticleCount() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(PREMIUM_ARTICLE_COUNT_KEY, 0);
    }

    /**
     * Writes the same key the increment uses, so later increments continue from this count.
     */
    public void setSubscriberArticleCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(PREMIUM_ARTICLE_COUNT_KEY,
                count).apply();
    }

    /***
     * Return accengage id
     * @return accengage id
     */
    public String getAccengageId() {
        // Returns an empty string, not null, when no id was saved.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(ACCENGAGE_ID,
                "");
    }

    /**
     * Increment the selection finished counter
     */
    public void incrementSelectionFinishedCount() {
        int selectionCounter = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(SELECTION_FINISHED_COUNT_KEY,
                0);
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(SELECTION_FINISHED_COUNT_KEY,
                selectionCounter + 1).apply();
    }

    /**
     * @return The selection finished counter
     */
    public int getSelectionFinishedCount() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(SELECTION_FINISHED_COUNT_KEY, 0);
    }

    public boolean hasCancelledPurchase() {
        // Defaults to false; setHasCancelledPurchase is the only writer and only ever stores true,
        // so the flag never resets here.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                HAS_CANCELLED_PURCHASE_ONCE, false);
    }

    public void setHasCancelledPurchase() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(HAS_CANCELLED_PURCHASE_ONCE, true).apply();
    }

    public boolean isNotInFreePeriodTagged() {
        // One-way flag like hasCancelledPurchase: false until setNotInFreePeriodTagged stores
        // true.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                NOT_IN_FREE_PERIOD_TAGGED, false);
    }

    public void setNotInFreePeriodTagged() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(NOT_IN_FREE_PERIOD_TAGGED, true).apply();
    }

    public boolean shouldShowFollowedNewsDescriptionDialog() {
        // Inverted flag: the dialog should show until dontShowFollowedNewsDescriptionDialog stores
        // true.
        return !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                FOLLOWED_NEWS_DESCRIPTION_DIALOG_SHOWN, false);
    }

    public void dontShowFollowedNewsDescriptionDialog() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(FOLLOWED_NEWS_DESCRIPTION_DIALOG_SHOWN, true).apply();
    }

    /**
     * @return the saved followed news id, null if none
     */
    public String getFollowedNewsId() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(FOLLOWED_NEWS_ID, null);
    }

    /**
     * Passing null removes the key, so getFollowedNewsId returns null again.
     */
    public void saveFollowedNewsId(String id) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(FOLLOWED_NEWS_ID, id).apply();
    }

    /**
     * @return true if boolean encryption is available
     */
    boolean isBooleanEncryptionAvailable() {
        // Both boolean strings must survive the round trip before premium values are stored
        // encrypted.
        return isProperlyEncrypted(Boolean.TRUE.toString()) &&
                isProperlyEncrypted(Boolean.FALSE.toString());
    }

    boolean isProperlyEncrypted(String message) {
        String encryptedMessage = encrypt(message);
        // Only checks that each step returns non-null; the decrypted text is not compared to the
        // original.
        return encryptedMessage != null && decrypt(encryptedMessage) != null;
    }

    /**
     * Encrypt a message to store it to the shared preferences in a safe manner
     * @param message to encrypt
     * @return the messaged encrypted
     */
    String encrypt(String message) {
        try {
            // A null message is encrypted as an empty byte array.
            byte[] messageBytes = message != null ? message.getBytes(UTF_8) : new byte[0];
            //prepare derivation key
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(HASH_KEY);
            //create secret key
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            //create an encryption Cipher factory
            Cipher pbeCipher = Cipher.getInstance(HASH_KEY);
            // The salt is the device's ANDROID_ID bytes, so ciphertext only decrypts with the same
            // id; if getString returns null, getBytes throws and this method returns null.
            byte[] randomSalt = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID).getBytes(UTF_8);
            // Fixed count despite the name; it must equal the count in decrypt.
            int randomIterationCount = 20;
            //prepare the cipher
            PBEParameterSpec parameters = new PBEParameterSpec(randomSalt, randomIterationCount);
            //set up for encryption
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, parameters);
            //encrypt the message
            byte[] operationResult = pbeCipher.doFinal(messageBytes);
            //Return the encrypted message in base 64
            byte[] base64 = Base64.encode(operationResult, Base64.NO_WRAP);
            // NO_WRAP keeps the Base64 text on a single line for storage as one preference string.
            return new String(base64, UTF_8);
        }
        catch (Exception e) {
            // Any failure in key setup, cipher setup or encryption is logged and reported as null.
            Timber.e(e, "Exception on encryption ");
            return null;
        }
    }

    /**
     * Decrypt a message to store it to the shared preferences in a safe manner
     * @param message to decrypt
     * @return the message decrypted
     */
    String decrypt(String message) {
        try {
            // DEFAULT decoding accepts the NO_WRAP output that encrypt produces.
            byte[] messageBytes = message != null ? Base64.decode(message, Base64.DEFAULT) : new byte[0];
            //prepare derivation key
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(HASH_KEY);
            //create secret key
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            //create an decryption Cipher factory
            Cipher pbeCipher = Cipher.getInstance(HASH_KEY);
            // Salt and iteration count must match encrypt exactly, or doFinal fails or yields
            // different bytes.
            byte[] randomSalt = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID).getBytes(UTF_8);
            int randomIterationCount = 20;
            //prepare the cipher
            PBEParameterSpec parameters = new PBEParameterSpec(randomSalt, randomIterationCount);
            //set up for decryption
            pbeCipher.init(Cipher.DECRYPT_MODE, key, parameters);
            //decrypt the message
            byte[] operationResult = pbeCipher.doFinal(messageBytes);
            // Decoded as UTF-8, giving back for example "true" or "false".
            return new String(operationResult, UTF_8);
        } catch (Exception e) {
            Timber.e(e, "Exception on decryption ");
            // Null here makes the premium getters read false.
            return null;
        }
    }
}
