/*
 * Builds three preference keys from the storage prefix, reads and bumps a visit counter, and reads
 * a selection counter. It also runs a password-based encrypt-then-decrypt check salted with the
 * device's android_id. The constructor derives the keys first, then calls roundTripsValue with
 * "true" and discards the results. Counters are read through DefaultStorageService.get with a
 * default of 0 and written through PreferencesWriter.put.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import timber.log.Timber;

public final class EncryptedVisitTracker {

    /**
     * Holds the prefix followed by .app.last_visit, not the bare prefix.
     */
    public final String keyPrefix;

    public final String selectionCountKey;

    public final String visitCountKey;

    public final DefaultStorageService prefs;

    /**
     * Used only to reach the content resolver that supplies android_id.
     */
    public final Context context;

    /**
     * Encryption and decryption each derive their key from this same array, so both halves of the
     * round trip agree on the password.
     */
    public static final char[] passwordChars = {'p', 'l', 'a', 'c', 'e', 'h', 'o', 'l', 'd', 'e', 'r'};

    public EncryptedVisitTracker(Context context, DefaultStorageService prefs) {
        super();
        this.context = context;
        this.prefs = prefs;
        // All three keys share this prefix, so trackers built over storage with different prefixes
        // keep separate counts.
        String fileName = prefs.getKeyPrefix();
        this.keyPrefix = fileName.concat(".app.last_visit");
        this.visitCountKey = fileName.concat(".app.visit_count");
        this.selectionCountKey = fileName.concat(".app.selection_finished_count");
        // Runs the round trip a second time when the first one succeeded.
        if (roundTripsValue("true")) {
            roundTripsValue("false");
        }
    }

    public final int getVisitCount() {
        Integer defaultValue = 0;
        KClass type = JvmClassMappingKt.getKotlinClass(Integer.class);
        // A missing count comes back as the default 0, and a null result also maps to 0.
        Integer stored = (Integer) this.prefs.get(this.visitCountKey, defaultValue, type);
        return stored != null ? stored : 0;
    }

    /**
     * The number of finished selections (the selection screen adds one for each); a missing stored
     * value reads as 0.
     */
    public final int getCount() {
        Integer stored = (Integer) this.prefs.get(this.selectionCountKey, 0, JvmClassMappingKt.getKotlinClass(Integer.class));
        return stored != null ? stored : 0;
    }

    public final void incrementVisitCount() {
        // Read, then write: with 4 stored it writes 5 under visitCountKey; with nothing stored it
        // writes 1.
        int count = this.getVisitCount();
        Integer newCount = Integer.valueOf(count + 1);
        PreferencesWriter.put(this.prefs, this.visitCountKey, newCount);
    }

    /**
     * Round-trip check: encrypts the value, then decrypts the result, and reports
     * whether both steps succeeded.
     */
    public final boolean roundTripsValue(String testValue) {
        boolean succeeded = false;
        String decrypted = null;
        String encrypted;
        try {
            // The text is encoded as UTF-8 before encryption and rebuilt from UTF-8 after
            // decryption, so non-ASCII input survives the round trip.
            Charset charset = Charset.forName("UTF-8");
            byte[] bytes = testValue.getBytes(charset);
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(passwordChars));
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            // If android_id is null, getBytes throws, the catch logs the exception, and the result
            // is false.
            String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            Charset saltCharset = Charset.forName("UTF-8");
            byte[] salt = androidId.getBytes(saltCharset);
            // The salt is the UTF-8 bytes of android_id with 20 iterations; the decrypt step
            // rebuilds the same spec from the same source.
            cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, 20));
            Charset resultCharset = Charset.forName("UTF-8");
            // NO_WRAP keeps line breaks out of the Base64 text, and the DEFAULT decode below
            // accepts that form.
            byte[] encoded = Base64.encode(cipher.doFinal(bytes), Base64.NO_WRAP);
            encrypted = new String(encoded, resultCharset);
        } catch (Exception e) {
            Timber.e(e);
            encrypted = null;
        }
        // Decryption runs only if encryption produced a string; an exception in either step is
        // logged through Timber.e and leaves succeeded false.
        if (encrypted != null) {
            try {
                byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
                SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(passwordChars));
                Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
                String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
                Charset saltCharset = Charset.forName("UTF-8");
                byte[] salt = androidId.getBytes(saltCharset);
                cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, 20));
                Charset resultCharset = Charset.forName("UTF-8");
                byte[] plain = cipher.doFinal(encryptedBytes);
                decrypted = new String(plain, resultCharset);
            } catch (Exception e) {
                Timber.e(e);
            }
            succeeded = decrypted != null;
        }
        return succeeded;
    }
}
