/*
 * Converts UserConfiguration to and from JSON under Moshi. The constructor builds one delegate
 * adapter per property type, plus an Options table of the eleven JSON keys; the index order of
 * that table drives the branches in fromJson. fromJson reads each known key into a local and
 * clears one bit of a mask per key seen. It then calls the primary constructor when all eleven
 * keys were present, or a reflective Kotlin defaults constructor otherwise. toJson writes every
 * key in the same fixed order. How a null value appears in the output is left to the delegate
 * adapter and the writer.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.torralio.morning.refonte.configuration.model.user.AppleSigninConfiguration
import com.torralio.morning.refonte.configuration.model.user.FakeMagentoIdConfiguration
import com.torralio.morning.refonte.configuration.model.user.GoogleSigninConfiguration
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration
import fr.torralio.user.CookiesList
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Types
import com.squareup.moshi.internal.Util

class UserConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserConfiguration>() {
  @Volatile
  private var constructorRef: Constructor<UserConfiguration>? = null

  /**
   * selectName returns the index in this list, so the order must match the when branches: 0 is
   * "urls" and 10 is "premium_service". A new key needs an appended entry, a branch and its own
   * mask bit.
   */
  private val options: Options = Options.of("urls",
      "login_success_interval", "login_failure_interval",
      "silent_login_max_interval", "silent_login_from_push_max_interval",
      "login_max_logout_delay", "google_signin", "apple_signin", "fake_magento_id",
      "logout_cookies", "premium_service")

  private val urlsAdapter: JsonAdapter<UrlsUserConfiguration?> =
      moshi.adapter(UrlsUserConfiguration::class.java, emptySet(), "urls")

  /**
   * This one Double adapter is reused for all five interval and delay properties, since they share
   * a type.
   */
  private val loginSuccessIntervalAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "loginSuccessInterval")

  private val googleSigninAdapter: JsonAdapter<GoogleSigninConfiguration?> =
      moshi.adapter(GoogleSigninConfiguration::class.java, emptySet(), "googleSignin")

  private val appleSigninAdapter: JsonAdapter<AppleSigninConfiguration?> =
      moshi.adapter(AppleSigninConfiguration::class.java, emptySet(), "appleSignin")

  private val fakeMagentoIdAdapter: JsonAdapter<FakeMagentoIdConfiguration?> =
      moshi.adapter(FakeMagentoIdConfiguration::class.java, emptySet(), "fakeMagentoId")

  /**
   * The parameterized List<CookiesList> type tells the delegate its element type, which a plain
   * class literal would lose to erasure.
   */
  private val logoutCookiesAdapter: JsonAdapter<List<CookiesList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CookiesList::class.java),
          emptySet(), "logoutCookies")

  private val premiumServiceAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "premiumService")

  override fun fromJson(reader: JsonReader): UserConfiguration {
    // mask starts with every bit set. Each key found clears its own bit, so a bit still set at the
    // end marks a property that must take its default.
    var mask = -1
    var urls: UrlsUserConfiguration? = null
    var loginSuccessInterval: Double? = null
    var loginFailureInterval: Double? = null
    var loginMaxInterval: Double? = null
    var loginFromPushMaxInterval: Double? = null
    var loginMaxLogoutDelay: Double? = null
    var googleSignin: GoogleSigninConfiguration? = null
    var appleSignin: AppleSigninConfiguration? = null
    var fakeMagentoId: FakeMagentoIdConfiguration? = null
    var logoutCookies: List<CookiesList>? = null
    var premiumService: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urls = urlsAdapter.fromJson(reader)
          // Bit i belongs to option index i, from 0x1 for index 0 up to 0x400 for index 10. A key
          // seen twice overwrites the local and clears the same bit again, so the last value wins.
          mask = mask and 0x1.inv()
        }
        1 -> {
          loginSuccessInterval = loginSuccessIntervalAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          loginFailureInterval = loginSuccessIntervalAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          loginMaxInterval = loginSuccessIntervalAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          loginFromPushMaxInterval = loginSuccessIntervalAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          loginMaxLogoutDelay = loginSuccessIntervalAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          googleSignin = googleSigninAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          appleSignin = appleSigninAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          fakeMagentoId = fakeMagentoIdAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          logoutCookies = logoutCookiesAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          premiumService = premiumServiceAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards an unknown key and its whole value, nested objects included, so extra keys in
          // the JSON do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was read, so no default value is needed
    if (mask == -2048) {
      return UserConfiguration(
          urls = urls,
          loginSuccessInterval = loginSuccessInterval,
          loginFailureInterval = loginFailureInterval,
          loginMaxInterval = loginMaxInterval,
          loginFromPushMaxInterval = loginFromPushMaxInterval,
          loginMaxLogoutDelay = loginMaxLogoutDelay,
          googleSignin = googleSignin,
          appleSignin = appleSignin,
          fakeMagentoId = fakeMagentoId,
          logoutCookies = logoutCookies,
          premiumService = premiumService
          )
    }
    // Missing properties take their defaults through the synthetic constructor
    val localConstructor: Constructor<UserConfiguration> = constructorRef
        ?: UserConfiguration::class.java.getDeclaredConstructor(
            UrlsUserConfiguration::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, GoogleSigninConfiguration::class.java,
            AppleSigninConfiguration::class.java, FakeMagentoIdConfiguration::class.java,
            List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The synthetic constructor swaps in the default for each argument whose mask bit is still
    // set, and the trailing null fills the marker slot. Every default here is null, so the result
    // equals passing the nulls directly.
    return localConstructor.newInstance(
        urls,
        loginSuccessInterval,
        loginFailureInterval,
        loginMaxInterval,
        loginFromPushMaxInterval,
        loginMaxLogoutDelay,
        googleSignin,
        appleSignin,
        fakeMagentoId,
        logoutCookies,
        premiumService,
        mask,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value: UserConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written must stay identical to those in options and the @Json annotations.
    // Otherwise fromJson would skip them as unknown on the way back.
    writer.beginObject()
    writer.name("urls")
    urlsAdapter.toJson(writer, value.urls)
    writer.name("login_success_interval")
    loginSuccessIntervalAdapter.toJson(writer, value.loginSuccessInterval)
    writer.name("login_failure_interval")
    loginSuccessIntervalAdapter.toJson(writer, value.loginFailureInterval)
    writer.name("silent_login_max_interval")
    loginSuccessIntervalAdapter.toJson(writer, value.loginMaxInterval)
    writer.name("silent_login_from_push_max_interval")
    loginSuccessIntervalAdapter.toJson(writer, value.loginFromPushMaxInterval)
    writer.name("login_max_logout_delay")
    loginSuccessIntervalAdapter.toJson(writer, value.loginMaxLogoutDelay)
    writer.name("google_signin")
    googleSigninAdapter.toJson(writer, value.googleSignin)
    writer.name("apple_signin")
    appleSigninAdapter.toJson(writer, value.appleSignin)
    writer.name("fake_magento_id")
    fakeMagentoIdAdapter.toJson(writer, value.fakeMagentoId)
    writer.name("logout_cookies")
    logoutCookiesAdapter.toJson(writer, value.logoutCookies)
    writer.name("premium_service")
    premiumServiceAdapter.toJson(writer, value.premiumService)
    writer.endObject()
  }

  /**
   * Text shown when the adapter is printed or logged.
   */
  override fun toString(): String = "GeneratedJsonAdapter(UserConfiguration)"
}
