/*
 * Converts UrlsUserConfiguration to and from a JSON object with thirteen nullable string keys.
 * fromJson walks the object once and matches each name against options by index. It stores each
 * value in a local and clears that field's bit in an int mask. The mask then picks between the
 * plain constructor and the defaults constructor, which is looked up by reflection once and kept
 * in constructorRef. toJson writes the same keys through the one nullable string adapter.
 */
package com.torralio.morning.refonte.configuration.model.user

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AppUtils
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter

/**
 * Json adapter for [UrlsUserConfiguration].
 */
    class UrlsUserConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UrlsUserConfiguration>() {
        @Volatile
        private var constructorRef: Constructor<UrlsUserConfiguration>? = null

        /**
         * Each key's index is what selectName returns, so key i must stay matched by branch i in
         * fromJson and by bit 1 shl i in the mask; reordering or inserting a key means updating
         * all three.
         */
        private val options = JsonReader.Options.of("login",
            "silent_login",
            "signup",
            "password_reset_request",
            "password_reset_change",
            "password_change",
            "google_refresh_token",
            "google_login",
            "google_silent_login",
            "google_signup",
            "web_account",
            "web_newsletters",
            "favorites")

        /**
         * All thirteen properties are String?, so one adapter serves every field. "login" is only
         * the name handed to the mapper with the type.
         */
        private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "login")

        /**
         * A key that appears twice keeps its last value, and an explicit JSON null still clears
         * the field's bit, so null is passed on rather than the property's default.
         */
        override fun fromJson(reader: JsonReader): UrlsUserConfiguration {
            // One bit per field, cleared when the field is read.
            var mask = -1
            // Each local stays null until its key is read; for an absent key this null is still
            // passed, but the still-set mask bit makes the defaults constructor ignore it.
            var login: String? = null
            var silentLogin: String? = null
            var signup: String? = null
            var passwordResetRequest: String? = null
            var passwordResetChange: String? = null
            var passwordChange: String? = null
            var googleRefreshToken: String? = null
            var googleLogin: String? = null
            var googleSilentLogin: String? = null
            var googleSignup: String? = null
            var webAccount: String? = null
            var webNewsletters: String? = null
            var favorites: String? = null
            // beginObject fails on any top-level value that is not an object, such as an array or
            // a string.
            reader.beginObject()
            while (reader.hasNext()) {
                // selectName gives the key's position in options, or -1 when the name matches
                // none.
                when (reader.selectName(this.options)) {
                    0 -> {
                        login = this.nullableStringAdapter.fromJson(reader)
                        // Bit i pairs with options index i: reading "login" (index 0) turns -1
                        // into -2, and reading "signup" (index 2) as well gives -6.
                        mask = mask and 0x1.inv()
                    }
                    1 -> {
                        silentLogin = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x2.inv()
                    }
                    2 -> {
                        signup = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x4.inv()
                    }
                    3 -> {
                        passwordResetRequest = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x8.inv()
                    }
                    4 -> {
                        passwordResetChange = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x10.inv()
                    }
                    5 -> {
                        passwordChange = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x20.inv()
                    }
                    6 -> {
                        googleRefreshToken = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x40.inv()
                    }
                    7 -> {
                        googleLogin = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x80.inv()
                    }
                    8 -> {
                        googleSilentLogin = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x100.inv()
                    }
                    9 -> {
                        googleSignup = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x200.inv()
                    }
                    10 -> {
                        webAccount = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x400.inv()
                    }
                    11 -> {
                        webNewsletters = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x800.inv()
                    }
                    12 -> {
                        favorites = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x1000.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both the name and its value must be consumed so the next hasNext and
                        // selectName start at the following key.
                        reader.skipValue()
                    }
                }
            }
            // Runs only after hasNext reports no more keys, so the reader is past the closing
            // brace before any result is built.
            reader.endObject()
            // Every field was read: call the constructor directly.
            if (mask == -8192) {
                return UrlsUserConfiguration(login,
                    silentLogin,
                    signup,
                    passwordResetRequest,
                    passwordResetChange,
                    passwordChange,
                    googleRefreshToken,
                    googleLogin,
                    googleSilentLogin,
                    googleSignup,
                    webAccount,
                    webNewsletters,
                    favorites)
            }
            // Some fields are missing: use the defaults constructor with the mask.
            val localConstructor: Constructor<UrlsUserConfiguration> = this.constructorRef
                ?: UrlsUserConfiguration::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    AppUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor takes the thirteen values, the mask and a trailing null
            // marker; for each set bit it uses the property's declared default instead of the
            // passed null.
            return localConstructor.newInstance(login,
                silentLogin,
                signup,
                passwordResetRequest,
                passwordResetChange,
                passwordChange,
                googleRefreshToken,
                googleLogin,
                googleSilentLogin,
                googleSignup,
                webAccount,
                webNewsletters,
                favorites,
                mask,
                null)
        }

        /**
         * Keys use the same literals as options, so output read back through fromJson clears all
         * thirteen bits and takes the direct-constructor path with mask -8192.
         */
        override fun toJson(writer: JsonWriter, urlsUserConfiguration: UrlsUserConfiguration?) {
            if (urlsUserConfiguration == null) {
                // A null root value throws; callers that need JSON null must go through
                // nullSafe(), which handles null before this method is reached.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // All thirteen keys are always written in options order, with null fields passed to the
            // string adapter as null.
            writer.apply {
                // writer has a non-null type, so each this?. call always runs; beginObject and
                // endObject must bracket the thirteen name/value pairs.
                this?.beginObject()
                this?.name("login")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.login)
                this?.name("silent_login")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.silentLogin)
                this?.name("signup")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.signup)
                this?.name("password_reset_request")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.passwordResetRequest)
                this?.name("password_reset_change")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.passwordResetChange)
                this?.name("password_change")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.passwordChange)
                this?.name("google_refresh_token")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.googleRefreshToken)
                this?.name("google_login")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.googleLogin)
                this?.name("google_silent_login")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.googleSilentLogin)
                this?.name("google_signup")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.googleSignup)
                this?.name("web_account")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.webAccount)
                this?.name("web_newsletters")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.webNewsletters)
                this?.name("favorites")
                this@UrlsUserConfigurationJsonAdapter.nullableStringAdapter.toJson(this,
                    urlsUserConfiguration.favorites)
                this?.endObject()
            }
        }

        override fun toString(): String {
            // Fixed text naming the adapted type; it carries no field values.
            return "GeneratedJsonAdapter(" + "UrlsUserConfiguration" + ")"
        }
    }
