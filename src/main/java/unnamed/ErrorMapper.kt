/*
 * Turns failures into error objects that carry an integer code and a map of string keys.
 * mapThrowable sorts a raw Throwable by its runtime type, while the screen-specific builders
 * (password change and reset, account creation, login, authentication, subscription) check a
 * ServerError's code and otherwise fall back to one generic code per screen. Those builders cast
 * the passed AppResources to DefaultAppResources and read isNetworkFailure, which decides whether
 * the fallback map gets a connectivity message_key. The opt-out builders instead ask
 * isRateLimited, which compares shared counters on AnalyticsOptOutError against 10. No mapping
 * function reads instance or fallbackInstance.
 */
package unnamed

import android.content.res.Resources
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.common.api.ApiException
import com.torralio.morning.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import fr.torralio.foundation.network.RenewTokenFailedException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response

/**
 * The app's error mapping (its other roles are in ErrorMapperRoles). The companion maps throwables and
 * server error codes to errors that carry a numeric code and a keyed map.
 */
class ErrorMapper(@JvmField val kind: Int) {

    // The second argument is accepted but not kept.
    constructor(kind: Int, extra: Any?) : this(kind)

    companion object {

        // @Volatile makes a value written on one thread visible to reads on other threads without
        // extra locking. Nothing here creates it lazily, so it stays null until some caller
        // assigns it.
        @Volatile
        @JvmField
        var instance: ErrorMapper? = null

        // Unlike instance, this field has no @Volatile. A write on one thread becomes visible
        // elsewhere only through whatever synchronization the callers use.
        @JvmField
        var fallbackInstance: ErrorMapper? = null

        // Returns whether one of two shared counters on AnalyticsOptOutError has passed 10. The
        // error's own resources pick the counter, not the resources given to the opt-out builders.
        // A network failure reads networkFailureCount; any other case, including a null error,
        // reads otherFailureCount. At a count of 10 the result is false; at 11 it becomes true.
        @JvmStatic
        fun isRateLimited(appError: AppError?): Boolean {
            // The test is strictly greater than 10, and get() only reads, so this function never
            // changes either counter. The cast requires the error's resources to be a
            // DefaultAppResources.
            return if (appError != null && (appError.resources as DefaultAppResources).isNetworkFailure) AnalyticsOptOutError.networkFailureCount.get() > 10 else AnalyticsOptOutError.otherFailureCount.get() > 10
        }

        // Builds the error for a failed password change. Only a ServerError is inspected for a
        // specific code. Any other AppError, or null, goes straight to the fallback with code 80.
        @JvmStatic
        fun changePasswordError(
            resources: AppResources,
            error: AppError?
        ): MappedError {
            // Smart cast: inside this block error is known to be a ServerError, so its code is
            // read without an explicit cast.
            if (error is ServerError) {
                val code = error.code
                // Server code 10523 maps to app code 85, with a message asking the user to log
                // back in and retry. Both specific branches set
                // lmd_error_code_includes_underlying_error to true. The fallback branches below
                // leave that key out.
                if (code == 10523) {
                    return MappedError(
                        resources,
                        85,
                        createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de changer le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "Une erreur s\u2019est produite. Veuillez vous reconnecter \u00e0 votre compte puis r\u00e9essayer."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10524) {
                    // Server code 10524 maps to 82. Unlike the 10523 branch, it also sets
                    // lmd_error_message_ommits_readable_identifier, and its message points the
                    // user to the forgotten-password option.
                    return MappedError(
                        resources,
                        82,
                        createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de changer le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "Le mot de passe actuel est incorrect. Si vous avez oubli\u00e9 votre mot de passe actuel, choisissez \u00ab\u00a0Mot de passe oubli\u00e9\u00a0?\u00a0\u00bb."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair(
                                "lmd_error_message_ommits_readable_identifier",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Both fallback branches use code 80; they differ only in the connectivity
            // message_key, which is added when the resources report a network failure. A
            // ServerError with, say, code 10500 also lands here, because only 10523 and 10524 have
            // their own entries.
            return if ((resources as DefaultAppResources).isNetworkFailure) MappedError(
                resources,
                80,
                createHashMap(
                    Pair("title_key", "Impossible de changer le mot de passe"),
                    Pair(
                        "message_key",
                        "Votre mot de passe n\u2019a pas pu \u00eatre chang\u00e9 car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            ) else MappedError(
                resources,
                80,
                createHashMap(
                    Pair("title_key", "Impossible de changer le mot de passe"),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Same shape as changePasswordError, but for the password-reset link flow. Two server
        // codes get their own entries, and everything else shares code 100.
        @JvmStatic
        fun changePasswordLinkError(
            resources: AppResources,
            error: AppError?
        ): MappedError {
            // Only a ServerError exposes a code. A null error or another AppError subtype skips
            // both specific branches.
            if (error is ServerError) {
                val code = error.code
                // 10512 maps to 102 and 10514 maps to 105. Both messages say the emailed link is
                // time-limited and single-use and ask for a new reset. This function never
                // produces 101, 103 or 104.
                if (code == 10512) {
                    return MappedError(
                        resources,
                        102,
                        createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de changer le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "Votre demande de r\u00e9initialisation du mot de passe a \u00e9chou\u00e9. Le lien que vous avez re\u00e7u par email n\u2019est valable qu\u2019un certain temps et ne peut \u00eatre utilis\u00e9 qu\u2019une seule fois. Pour changer votre mot de passe, veuillez renouveler votre demande de r\u00e9initialisation."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10514) {
                    // Differs from the 10512 branch only in code 105 and in calling the request
                    // expired rather than failed. Neither branch sets
                    // lmd_error_message_ommits_readable_identifier.
                    return MappedError(
                        resources,
                        105,
                        createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de changer le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "Votre demande de r\u00e9initialisation du mot de passe a expir\u00e9. Le lien que vous avez re\u00e7u par email n\u2019est valable qu\u2019un certain temps et ne peut \u00eatre utilis\u00e9 qu\u2019une seule fois. Pour changer votre mot de passe, veuillez renouveler votre demande de r\u00e9initialisation."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 100, reusing the connectivity text from changePasswordError. For
            // example, a null error while isNetworkFailure is true gives code 100 plus that
            // message. Without a network failure the map holds only the title and the underlying
            // error.
            return if ((resources as DefaultAppResources).isNetworkFailure) MappedError(
                resources,
                100,
                createHashMap(
                    Pair("title_key", "Impossible de changer le mot de passe"),
                    Pair(
                        "message_key",
                        "Votre mot de passe n\u2019a pas pu \u00eatre chang\u00e9 car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            ) else MappedError(
                resources,
                100,
                createHashMap(
                    Pair("title_key", "Impossible de changer le mot de passe"),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Sorts any Throwable into an ExceptionMappedError with a fixed integer, a short
        // DomainIdentifier and the throwable under lmd_error_exception_key. The checks run top to
        // bottom and the first matching `is` wins. A subclass must therefore be tested before its
        // superclass, or the broader branch would claim it. A null throwable matches no test and
        // reaches the final default with code 0.
        @JvmStatic
        fun mapThrowable(resources: AppResources, throwable: Throwable?): AppError
        {
            // UnknownHostException is an IOException, so this test must stay above the IOException
            // branch. Otherwise a failed host lookup would get code 16 instead of 20. Every typed
            // branch stores null under lmd_error_underlying_error_key, since a raw throwable has
            // no AppError behind it.
            if (throwable is UnknownHostException) {
                return ExceptionMappedError(
                    resources,
                    20,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("UHE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // This branch and the following ones down to IllegalArgumentException all handle
            // RuntimeException subclasses. They all sit above the RuntimeException branch, which
            // would otherwise take them all with code 10.
            if (throwable is IllegalStateException) {
                return ExceptionMappedError(
                    resources,
                    1,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("ISE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Subclasses such as ArrayIndexOutOfBoundsException and
            // StringIndexOutOfBoundsException also match here and get code 2.
            if (throwable is IndexOutOfBoundsException) {
                return ExceptionMappedError(
                    resources,
                    2,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("IOBE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Catches UnsupportedOperationException and its subclasses with code 3, before the
            // generic RuntimeException test can reach them.
            if (throwable is UnsupportedOperationException) {
                return ExceptionMappedError(
                    resources,
                    3,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("UOE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // ArithmeticException, for example from integer division by zero, gets code 4.
            if (throwable is ArithmeticException) {
                return ExceptionMappedError(
                    resources,
                    4,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("ARE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // NumberFormatException extends IllegalArgumentException, so it must be tested before
            // that branch further down. A failed "abc".toInt() therefore yields code 5, not 9.
            if (throwable is NumberFormatException) {
                return ExceptionMappedError(
                    resources,
                    5,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("NFE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // RemoteException is a checked Android exception, not a RuntimeException. Its position
            // relative to the RuntimeException branch therefore does not change its result, code
            // 6.
            if (throwable is RemoteException) {
                return ExceptionMappedError(
                    resources,
                    6,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("REME")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Catches NullPointerException, including the one thrown by Kotlin's !! on a null
            // value, with the identifier given here.
            if (throwable is NullPointerException) {
                return ExceptionMappedError(
                    resources,
                    6,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("NPE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // A failed Kotlin `as` cast throws ClassCastException, which maps to code 7.
            if (throwable is ClassCastException) {
                return ExceptionMappedError(
                    resources,
                    7,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("CCE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Kotlin calls such as first() on an empty list throw NoSuchElementException, which
            // maps to code 8.
            if (throwable is NoSuchElementException) {
                return ExceptionMappedError(
                    resources,
                    8,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("NSEE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // The fully qualified name is the same class Kotlin's IllegalArgumentException refers
            // to. It catches require() failures, and any subclass not matched above, with code 9.
            if (throwable is java.lang.IllegalArgumentException) {
                return ExceptionMappedError(
                    resources,
                    9,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("IAE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Tries to turn an HTTP error response into a server-level AppError before falling
            // back to a generic exception error with code 11.
            if (throwable is HttpException) {
                val error: AppError?
                val httpException = throwable as HttpException
                // response is the Retrofit Response carried by the exception. raw is the
                // underlying OkHttp response, and its status decides which path is taken.
                val apiResponse: Response<*> = httpException.response
                val raw = apiResponse.raw
                // OkHttp treats a status in 200..299 as successful. Only a status outside that
                // range leads to parsing the error body.
                if (!raw.isSuccessful) {
                    // errorBody() can be null; the safe call then passes null to parseApiError.
                    val body = apiResponse.errorBody()
                    // OkHttp's string() reads and consumes the body, so it can be read only once.
                    // If parsing yields null, buildHttpError builds an error from the raw status
                    // code (for example 503) plus the throwable and the fixed argument 8.
                    error = ApiErrors.parseApiError(resources, body?.string(), httpException)
                        ?: ApiErrors.buildHttpError(resources, raw.code(), httpException, 8)
                } else {
                    // An HttpException whose raw status is successful leaves no parsed error. The
                    // code 11 result below is then used.
                    error = null
                }
                // Elvis operator: a parsed or built error wins. The code 11 fallback is returned
                // only when error stayed null, which the shown path guarantees for a successful
                // raw status.
                return error ?: ExceptionMappedError(
                    resources,
                    11,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("HE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Moshi's JsonDataException extends RuntimeException, so it must stay above the
            // generic RuntimeException branch to keep code 12.
            if (throwable is JsonDataException) {
                return ExceptionMappedError(
                    resources,
                    12,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("JDE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Moshi's JsonEncodingException extends IOException, so it must stay above the
            // IOException branch. Otherwise malformed JSON would get 16 instead of 13.
            if (throwable is JsonEncodingException) {
                return ExceptionMappedError(
                    resources,
                    13,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("JEE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Google Play services' ApiException is a checked exception and maps to code 14.
            if (throwable is ApiException) {
                return ExceptionMappedError(
                    resources,
                    14,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("APIE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Resources.NotFoundException is a RuntimeException, placed above the generic branch
            // so it keeps code 15.
            if (throwable is Resources.NotFoundException) {
                return ExceptionMappedError(
                    resources,
                    15,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("RNFE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // UnsupportedEncodingException extends IOException, so it is tested first and keeps
            // code 17. The codes here are not in ascending order: 17 comes before 16.
            if (throwable is UnsupportedEncodingException) {
                return ExceptionMappedError(
                    resources,
                    17,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("UEE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Catches the remaining IOException types, such as socket timeouts and connection
            // resets, with code 16.
            if (throwable is IOException) {
                return ExceptionMappedError(
                    resources,
                    16,
                    ErrorSource(),
                    createMap(
                        Pair("domain_identifier_key", DomainIdentifier("IOE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // org.json's JSONException is a checked exception unrelated to the Moshi types above,
            // so the two JSON libraries produce different codes (18 versus 12 or 13).
            if (throwable is JSONException) {
                return ExceptionMappedError(
                    resources, 18, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("JSONE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // java.util.concurrent.TimeoutException is not an IOException; I/O timeouts were
            // already matched at the IOException branch. This one gets code 19.
            if (throwable is TimeoutException) {
                return ExceptionMappedError(
                    resources, 19, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("TOE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Catch-all for any RuntimeException not matched above, with code 10. For example, a
            // ConcurrentModificationException ends here.
            if (throwable is RuntimeException) {
                return ExceptionMappedError(
                    resources, 10, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("RE")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // OutOfMemoryError is an Error, not an Exception, so none of the earlier tests can
            // claim it. It gets code 21.
            if (throwable is OutOfMemoryError) {
                return ExceptionMappedError(
                    resources, 21, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("OOM")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // RenewTokenFailedException gets code 130. Because it is tested after the
            // RuntimeException and IOException branches, it reaches this line only when it is
            // neither of those types.
            if (throwable is RenewTokenFailedException) {
                return ExceptionMappedError(
                    resources, 130, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("F")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // LinkageError covers errors such as NoClassDefFoundError and UnsatisfiedLinkError,
            // mapped to code 132.
            if (throwable is LinkageError) {
                return ExceptionMappedError(
                    resources, 132, ErrorSource(), createMap(
                        Pair("domain_identifier_key", DomainIdentifier("LNK")),
                        Pair("lmd_error_underlying_error_key", null),
                        Pair("lmd_error_exception_key", throwable)
                    )
                )
            }
            // Default for anything unmatched, including a null throwable, InterruptedException and
            // Errors such as StackOverflowError. It uses code 0 and sets the three flags
            // explicitly to false. Unlike every branch above, it has no
            // lmd_error_underlying_error_key entry at all.
            return ExceptionMappedError(
                resources, 0, ErrorSource(), createMap(
                    Pair("domain_identifier_key", DomainIdentifier("E")),
                    Pair("lmd_error_code_includes_underlying_error", false),
                    Pair("lmd_error_message_ommits_readable_identifier", false),
                    Pair("lmd_error_opt_out_of_analytics_tracking", false),
                    Pair("lmd_error_exception_key", throwable)
                )
            )
        }

        // Builds the account-creation error. Server codes 10404 and 10402 map to 12 and 13, both
        // setting the two flags; anything else falls back to code 10.
        @JvmStatic
        fun createAccountError(
            resources: AppResources, error: AppError?
        ): MappedError {
            // As in the other builders, only a ServerError is examined; any other error type goes
            // to the fallback.
            if (error is ServerError) {
                val code = error.code
                // 10404 carries the invalid-email message, which says an address must contain '@'
                // and no spaces. loginError reuses the same text for its own code 10315.
                if (code == 10404) {
                    return MappedError(
                        resources,
                        12,
                        createHashMap(
                            Pair("title_key", "Impossible de cr\u00e9er le compte"),
                            Pair(
                                "message_key",
                                "L\u2019adresse email que vous avez saisie n\u2019est pas une adresse email valide. Une adresse email ne doit pas comporter d\u2019espaces et doit contenir le caract\u00e8re '@'."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair(
                                "lmd_error_message_ommits_readable_identifier",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10402) {
                    // Here 10402 yields 13 (email already used), while googleAccountError maps the
                    // same server code to 164. The result depends on which builder the caller
                    // picks, not only on the server code.
                    return MappedError(
                        resources,
                        13,
                        createHashMap(
                            Pair("title_key", "Impossible de cr\u00e9er le compte"),
                            Pair(
                                "message_key",
                                "Cette adresse email est d\u00e9j\u00e0 utilis\u00e9e. Si vous avez d\u00e9j\u00e0 cr\u00e9\u00e9 un compte avec cette adresse, veuillez utiliser l\u2019\u00e9cran de connexion. Sinon, veuillez en choisir une autre."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair(
                                "lmd_error_message_ommits_readable_identifier",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 10. The connectivity message is added only when
            // DefaultAppResources reports a network failure.
            return if ((resources as DefaultAppResources).isNetworkFailure) MappedError(
                resources, 10, createHashMap(
                    Pair("title_key", "Impossible de cr\u00e9er le compte"),
                    Pair(
                        "message_key",
                        "Votre compte n\u2019a pas pu \u00eatre cr\u00e9\u00e9 car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            ) else MappedError(
                resources, 10, createHashMap(
                    Pair("title_key", "Impossible de cr\u00e9er le compte"),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Google-account variant of account creation: one specific server code, and code 160 for
        // everything else.
        @JvmStatic
        fun googleAccountError(resources: AppResources, error: AppError?): MappedError {
            if (error is ServerError) {
                val code = error.code
                // The 10402 branch sets lmd_error_code_includes_underlying_error but, unlike
                // createAccountError, not lmd_error_message_ommits_readable_identifier.
                if (code == 10402) {
                    return MappedError(
                        resources, 164, createHashMap(
                            Pair("title_key", "Impossible de cr\u00e9er le compte"),
                            Pair(
                                "message_key",
                                "Vous avez d\u00e9j\u00e0 cr\u00e9\u00e9 un compte Exemple\u00a0Presse avec l\u2019adresse email de votre compte Google, veuillez utiliser votre mot de passe pour vous connecter."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 160. It uses the same connectivity text as createAccountError but
            // a different code, so callers can tell the two flows apart.
            return if ((resources as DefaultAppResources).isNetworkFailure) MappedError(
                resources, 160, createHashMap(
                    Pair("title_key", "Impossible de cr\u00e9er le compte"),
                    Pair(
                        "message_key",
                        "Votre compte n\u2019a pas pu \u00eatre cr\u00e9\u00e9 car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            ) else MappedError(
                resources, 160, createHashMap(
                    Pair("title_key", "Impossible de cr\u00e9er le compte"),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Builds the password-reset request error. Server codes 10502 and 10503 map to 92 and 93,
        // both with both flags set; anything else gets 90.
        @JvmStatic
        fun passwordResetError(resources: AppResources, error: AppError?): MappedError {
            if (error is ServerError) {
                val code = error.code
                // 10502 means the entered address was rejected as invalid. Its shorter message
                // omits the spacing and '@' hints used by createAccountError.
                if (code == 10502) {
                    return MappedError(
                        resources, 92, createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de r\u00e9initialiser le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "L\u2019adresse email saisie n\u2019est pas une adresse email valide."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair(
                                "lmd_error_message_ommits_readable_identifier",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10503) {
                    // 10503 means no account was found for the address. The message asks the user
                    // to check the address and retry.
                    return MappedError(
                        resources, 93, createHashMap(
                            Pair(
                                "title_key",
                                "Impossible de r\u00e9initialiser le mot de passe"
                            ),
                            Pair(
                                "message_key",
                                "Aucun compte Exemple\u00a0Presse n\u2019a \u00e9t\u00e9 trouv\u00e9 avec cette adresse email. Veuillez v\u00e9rifier que l\u2019adresse saisie est correcte puis r\u00e9essayer."
                            ),
                            Pair(
                                "lmd_error_code_includes_underlying_error",
                                true
                            ),
                            Pair(
                                "lmd_error_message_ommits_readable_identifier",
                                true
                            ),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 90. Its network message says the reset request could not be sent,
            // which differs from the change-password wording.
            return if ((resources as DefaultAppResources).isNetworkFailure) MappedError(
                resources, 90, createHashMap(
                    Pair("title_key", "Impossible de r\u00e9initialiser le mot de passe"),
                    Pair(
                        "message_key",
                        "Votre demande de r\u00e9initialisation du mot de passe n\u2019a pas pu \u00eatre envoy\u00e9e car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            ) else MappedError(
                resources, 90, createHashMap(
                    Pair("title_key", "Impossible de r\u00e9initialiser le mot de passe"),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // The four opt-out builders differ only in the code they pass: 30, 40, 10 or 20. The
        // resources argument goes into the result but plays no part in the flag, which
        // isRateLimited derives from error alone.
        @JvmStatic
        fun buildOptOutAnalyticsError30(
            resources: AppResources,
            error: AppError?
        ): AnalyticsOptOutError {
            // The flag is a Boolean computed once, when the map is built. Later changes to the
            // counters do not alter a map that already exists.
            return AnalyticsOptOutError(
                resources, 30, createHashMap(
                    Pair("lmd_error_opt_out_of_analytics_tracking", isRateLimited(error)),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Same as the code 30 builder, but with code 40.
        @JvmStatic
        fun buildOptOutAnalyticsError40(resources: AppResources, error: AppError?): AnalyticsOptOutError {
            return AnalyticsOptOutError(
                resources, 40, createHashMap(
                    Pair("lmd_error_opt_out_of_analytics_tracking", isRateLimited(error)),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Uses code 10, the same number as createAccountError's fallback. The two results are told
        // apart only by their classes, AnalyticsOptOutError versus MappedError.
        @JvmStatic
        fun buildOptOutAnalyticsError10(resources: AppResources, error: AppError?): AnalyticsOptOutError {
            return AnalyticsOptOutError(
                resources, 10, createHashMap(
                    Pair("lmd_error_opt_out_of_analytics_tracking", isRateLimited(error)),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Uses code 20, the same number mapThrowable gives for UnknownHostException, but in a
        // different class.
        @JvmStatic
        fun buildOptOutAnalyticsError20(resources: AppResources, error: AppError?): AnalyticsOptOutError {
            return AnalyticsOptOutError(
                resources, 20, createHashMap(
                    Pair(
                        "lmd_error_opt_out_of_analytics_tracking",
                        isRateLimited(error)
                    ),
                    Pair("lmd_error_underlying_error_key", error)
                )
            )
        }

        // Maps authentication failures. When messageField is true, each code is 10 higher. For
        // example, server code 10315 gives 182 with messageField true and 172 with it false; the
        // fallback gives 180 or 170.
        @JvmStatic
        fun authenticationError(resources: AppResources, messageField: Boolean, error: AppError?): MappedError {
            if (error is ServerError) {
                val code = error.code
                // 10312 maps to 184 or 174. The three specific branches carry only a title and the
                // flag, with no message_key.
                if (code == 10312) {
                    val errorCode: Int
                    if (messageField) errorCode = 184 else errorCode = 174
                    return MappedError(
                        resources,
                        errorCode,
                        createHashMap(
                            Pair("title_key", "Erreur d\u2019authentification"),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10313) {
                    // 10313 maps to 183 or 173.
                    val errorCode: Int
                    if (messageField) errorCode = 183 else errorCode = 173
                    return MappedError(
                        resources,
                        errorCode,
                        createHashMap(
                            Pair("title_key", "Erreur d\u2019authentification"),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10315) {
                    // 10315 maps to 182 or 172.
                    val errorCode: Int
                    if (messageField) errorCode = 182 else errorCode = 172
                    return MappedError(
                        resources,
                        errorCode,
                        createHashMap(
                            Pair("title_key", "Erreur d\u2019authentification"),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Both fallback branches choose the same code from messageField. A network failure
            // only adds the message_key.
            return if ((resources as DefaultAppResources).isNetworkFailure) {
                val errorCode: Int
                if (messageField) errorCode = 180 else errorCode = 170
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Erreur d\u2019authentification"),
                        Pair(
                            "message_key",
                            "Impossible de vous authentifier car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                        ),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            } else {
                val errorCode: Int
                if (messageField) errorCode = 180 else errorCode = 170
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Erreur d\u2019authentification"),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            }
        }

        // Login variant of authenticationError, using the same three server codes but codes in the
        // 20s and 30s. 10312 gives 33 or 23, 10313 gives 35 or 25, 10315 gives 32 or 22, and the
        // fallback gives 30 or 20. messageField true always selects the higher number.
        @JvmStatic
        fun loginError(
            resources: AppResources,
            messageField: Boolean,
            error: AppError?
        ): MappedError {
            if (error is ServerError) {
                val code = error.code
                // 10312 and 10313 share the same message_key; their titles differ only by a
                // trailing period in the 10313 one.
                if (code == 10312) {
                    val errorCode: Int
                    if (messageField) errorCode = 33 else errorCode = 23
                    return MappedError(
                        resources, errorCode, createHashMap(
                            Pair("title_key", "E-mail ou mot de passe non reconnu"),
                            Pair("message_key", "Veuillez r\u00e9essayer ou cr\u00e9ez un compte gratuitement."),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_message_ommits_readable_identifier", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10313) {
                    val errorCode: Int
                    if (messageField) errorCode = 35 else errorCode = 25
                    return MappedError(
                        resources, errorCode, createHashMap(
                            Pair("title_key", "E-mail ou mot de passe non reconnu."),
                            Pair("message_key", "Veuillez r\u00e9essayer ou cr\u00e9ez un compte gratuitement."),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_message_ommits_readable_identifier", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                } else if (code == 10315) {
                    // 10315 reuses the invalid-email message from createAccountError's 10404
                    // branch, under the authentication title.
                    val errorCode: Int
                    if (messageField) errorCode = 32 else errorCode = 22
                    return MappedError(
                        resources, errorCode, createHashMap(
                            Pair("title_key", "Erreur d\u2019authentification"),
                            Pair(
                                "message_key",
                                "L\u2019adresse email que vous avez saisie n\u2019est pas une adresse email valide. Une adresse email ne doit pas comporter d\u2019espaces et doit contenir le caract\u00e8re '@'."
                            ),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_message_ommits_readable_identifier", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 30 or 20. It uses the same connectivity message as
            // authenticationError, with a different code range.
            return if ((resources as DefaultAppResources).isNetworkFailure) {
                val errorCode: Int
                if (messageField) errorCode = 30 else errorCode = 20
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Erreur d\u2019authentification"),
                        Pair(
                            "message_key",
                            "Impossible de vous authentifier car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                        ),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            } else {
                val errorCode: Int
                if (messageField) errorCode = 30 else errorCode = 20
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Erreur d\u2019authentification"),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            }
        }

        // Never inspects error beyond storing it: there is no ServerError branch. Every call gives
        // 120 or 110 depending only on messageField, and isNetworkFailure only adds the message.
        @JvmStatic
        fun subscriptionInfoError(resources: AppResources, messageField: Boolean, error: AppError?): MappedError {
            // The cast to DefaultAppResources happens on every call, so resources must be that
            // type even though error is ignored.
            return if ((resources as DefaultAppResources).isNetworkFailure) {
                val errorCode: Int
                if (messageField) errorCode = 120 else errorCode = 110
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair(
                            "title_key",
                            "Impossible de r\u00e9cup\u00e9rer les informations de l\u2019abonnement"
                        ),
                        Pair(
                            "message_key",
                            "Il est impossible de r\u00e9cup\u00e9rer l\u2018\u00e9tat de l\u2018abonnement pour le moment car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                        ),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            } else {
                val errorCode: Int
                if (messageField) errorCode = 120 else errorCode = 110
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair(
                            "title_key",
                            "Impossible de r\u00e9cup\u00e9rer les informations de l\u2019abonnement"
                        ),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            }
        }

        // Builds the subscription completion error. Server code 10132 gives 141 or 131; everything
        // else gives 140 or 130.
        @JvmStatic
        fun subscriptionError(resources: AppResources, messageField: Boolean, error: AppError?): MappedError {
            if (error is ServerError) {
                val code = error.code
                // 10132 means the subscription is already linked to another account. messageField
                // true adds 10 to the code, giving 141.
                if (code == 10132) {
                    val errorCode: Int
                    if (messageField) errorCode = 141 else errorCode = 131
                    return MappedError(
                        resources, errorCode, createHashMap(
                            Pair("title_key", "Impossible de finaliser l\u2019abonnement"),
                            Pair(
                                "message_key",
                                "Votre abonnement est d\u00e9j\u00e0 associ\u00e9 \u00e0 un autre compte."
                            ),
                            Pair("lmd_error_code_includes_underlying_error", true),
                            Pair("lmd_error_underlying_error_key", error)
                        )
                    )
                }
            }
            // Fallback with code 140 or 130; the connectivity message is added only on a network
            // failure.
            return if ((resources as DefaultAppResources).isNetworkFailure) {
                val errorCode: Int
                if (messageField) errorCode = 140 else errorCode = 130
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Impossible de finaliser l\u2019abonnement"),
                        Pair(
                            "message_key",
                            "Il est impossible de finaliser votre abonnement pour le moment car la requ\u00eate a \u00e9chou\u00e9. Veuillez v\u00e9rifier votre connexion Internet et r\u00e9essayer."
                        ),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            } else {
                val errorCode: Int
                if (messageField) errorCode = 140 else errorCode = 130
                MappedError(
                    resources, errorCode, createHashMap(
                        Pair("title_key", "Impossible de finaliser l\u2019abonnement"),
                        Pair("lmd_error_underlying_error_key", error)
                    )
                )
            }
        }

    }
}

/**
 * Wraps mapOf, which with several pairs keeps insertion order and returns a read-only Map type. A
 * duplicate key keeps its last value. mapThrowable uses it for every ExceptionMappedError.
 */
internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)

/**
 * Returns a mutable HashMap with no ordering guarantee. It accepts null values, such as a null
 * underlying error, and a duplicate key keeps its last value. Every MappedError and
 * AnalyticsOptOutError builder uses it.
 */
internal fun createHashMap(vararg pairs: Pair<String, Any?>): HashMap<String, Any?> = hashMapOf(*pairs)
