/*
 * Turns a failed HTTP response into an app error. buildHttpError packs the status code and the
 * HttpException into an AppError, while parseApiError reads the JSON "error" object of a response
 * body into a ServerError. Both methods only fill a string-keyed user-info map and pass it, with
 * the resources, to the error's constructor. parseApiError returns null for any body it cannot
 * use, which lets a caller fall back to buildHttpError. The two methods share no state.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The HTTP errors of the error mapping (ErrorMapper.mapThrowable): the API error a failed response's
 * body carries, else an error built from the status code. Moved from the merged ErrorPageFactory.
 */
public final class ApiErrors {

    /**
     * The private constructor keeps the class from being instantiated; it holds only static
     * methods.
     */
    private ApiErrors() {
    }

    public static AppError buildHttpError(
            AppResources resources, int statusCode, HttpException cause, int mask) {

        // When bit 4 of mask is set, the given exception is dropped and the exception entry holds
        // null. For example, mask 4 clears any cause, while mask 0 keeps it.
        if ((mask & 4) != 0) {
            cause = null;
        }

        // Throws NullPointerException when resources is null, before any map is built.
        resources.getClass();

        Pair[] pairs = new Pair[4];

        Pair pair0 = new Pair(
                "lmd_error_http_status_code",
                statusCode
        );
        pairs[0] = pair0;

        Pair pair1 =
                new Pair(
                        "lmd_error_opt_out_of_analytics_tracking",
                        Boolean.TRUE
                );
        pairs[1] = pair1;

        // The underlying-error entry is always null here; only the exception entry carries the
        // cause.
        Pair pair2 =
                new Pair(
                        "lmd_error_underlying_error_key",
                        null
                );
        pairs[2] = pair2;

        Pair pair3 = new Pair(
                "lmd_error_exception_key",
                cause
        );
        pairs[3] = pair3;

        // The four keys are distinct, so the map keeps all four entries, including those whose
        // value is null.
        HashMap map = MapsKt.hashMapOf(pairs);

        return new AppError(
                resources,
                12,
                map,
                1
        );
    }

    /**
     * Parses the {@code "error"} object of an API response body; returns null
     * when it carries no positive internal code or cannot be parsed.
     */
    public static ServerError parseApiError(
            AppResources resources, String json, HttpException httpErr) {
        // Same null check as in buildHttpError. A null resources throws before the try block, so
        // it is not turned into a null result.
        resources.getClass();

        // A null or blank body  skips parsing and returns null.
        if (json != null
                && !StringsKt.isBlank(json)) {

            try {

                // Throws JSONException for text that is not a JSON object, such as an HTML error
                // page; the catch then returns null.
                JSONObject jSONObject =
                        new JSONObject(json);

                // getJSONObject throws when "error" is absent or is not an object, which also
                // lands in the catch.
                JSONObject jSONObject2 =
                        jSONObject.getJSONObject("error");
                jSONObject2.getClass();

                String internalCode =
                        JsonUtils.optStringOrNull(
                                jSONObject2,
                                "internal_code"
                        );

                Integer maybeInt = null;

                if (internalCode != null) {
                    // The code arrives as a string. "42" gives 42, while "4x" yields null and the
                    // method returns null.
                    maybeInt = StringsKt.toIntOrNull(internalCode);
                }

                if (maybeInt != null) {

                    int code = maybeInt.intValue();

                    // Zero and negative codes are not taken as API errors: "0" or "-1" fall
                    // through to the null result.
                    if (code > 0) {

                        String subcode = JsonUtils.optStringOrNull(
                                jSONObject2,
                                "internal_subcode"
                        );

                        String clientMessage =
                                JsonUtils.optStringOrNull(
                                        jSONObject2,
                                        "client_message"
                                );

                        String rawMessage =
                                JsonUtils.optStringOrNull(
                                        jSONObject2,
                                        "raw_message"
                                );

                        String msg = JsonUtils.optStringOrNull(
                                jSONObject2,
                                "debug_message"
                        );

                        // Absent optional fields become empty strings, so the subcode, client
                        // message and debug message entries are never null.
                        if (subcode == null) {
                            subcode = "";
                        }

                        if (clientMessage == null) {
                            clientMessage = "";
                        }


                        if (msg == null) {
                            msg = "";
                        }

                        Pair[] pairs = new Pair[7];


                        // message_key takes rawMessage as read, so it stays null when raw_message
                        // is missing. The raw_message entry below falls back to "" instead.
                        pairs[0] = new Pair(
                                "message_key",
                                rawMessage
                        );

                        pairs[1] = new Pair(
                                "internal_subcode",
                                subcode
                        );

                        pairs[2] = new Pair(
                                "client_message",
                                clientMessage
                        );

                        pairs[3] = new Pair(
                                "raw_message",
                                rawMessage == null ? "" : rawMessage
                        );

                        pairs[4] = new Pair(
                                "debug_message",
                                msg
                        );

                        pairs[5] = new Pair(
                                "lmd_error_exception_key",
                                httpErr
                        );

                        pairs[6] = new Pair(
                                "code_description_includes_subcode",
                                Boolean.TRUE
                        );

                        // The parsed internal code, not the HTTP status, becomes the ServerError's
                        // code.
                        HashMap map = MapsKt.hashMapOf(pairs);

                        return new ServerError(
                                resources,
                                code,
                                map,
                                2
                        );
                    }
                }

            } catch (Exception e) {
                // Not an API error body: null is returned.
            }
        }

        // This is the shared exit for every body rejected above.
        return null;
    }

}
