/*
 * Web and index helpers. toWebResourceResponse converts a uy0 response into Android's
 * WebResourceResponse, deriving the MIME type and charset from the Content-Type header.
 * letIfNotBlank runs a function only on non-blank text. checkIndex, checkFromToIndex and
 * badIndexMessage validate index ranges and build IndexOutOfBoundsException messages from jlb.c
 * templates.
 */
package unnamed;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public abstract class WebUtils {
    public static final WebResourceResponse toWebResourceResponse(ads_mobile_sdk.uy0 response) {
        response.getClass();

        Object contentTypeEntry = null;
        // Scans headers in map order, and the first entry whose key tn9.n accepts against
        // Content-Type wins, so later duplicates are ignored.
        Iterator it = response.c.entrySet().iterator();

        while(it.hasNext()) {
            Object next = it.next();
            if(tn9.n((String) ((Map.Entry) next).getKey(), "Content-Type", true)) {
                contentTypeEntry = next;
                break;
            }
        }

        String contentTypeHeader = contentTypeEntry != null
                ? (String) ((Map.Entry) contentTypeEntry).getValue()
                : null;

        // Defaults are text/html and UTF-8, used when the header is absent or unusable.
        String type = "text/html";
        String encoding;
        if(contentTypeHeader != null) {
            // The header is split on ";". For "text/plain; charset=utf-8", the first part becomes
            // "text/plain".
            List parts = un9.Q(contentTypeHeader, new String[]{";"}, 6);
            String candidate = (String) pi1.K(parts);
            String t = candidate != null ? un9.b0(candidate).toString() : null;

            // The first part replaces text/html only when un9.v finds a "/" in it, so a bare value
            // like "plain" is ignored.
            if(t != null && un9.v(t, "/", false)) {
                type = t;
            }

            Object charsetPart = null;
            // Only the parts after the first are searched for a charset= prefix, and the first
            // match is taken.
            for(Iterator s = pi1.E(parts, 1).iterator(); s.hasNext(); ) {
                Object part = s.next();
                if(tn9.u(un9.b0((String) part).toString(), "charset=", true)) {
                    charsetPart = part;
                    break;
                }
            }

            String charset = (String) charsetPart;
            if(charset != null) {
                // Takes what follows "=", trims it and upper-cases it with Locale.ROOT. In the
                // example above this gives "UTF-8" from "utf-8".
                String e = un9.b0(un9.U(charset, "=", charset)).toString();
                if(e != null) {
                    encoding = e.toUpperCase(Locale.ROOT);
                    // An empty value after "=" falls back to UTF-8 rather than passing an empty
                    // encoding on.
                    if(encoding.length() == 0) {
                        encoding = "UTF-8";
                    }
                } else {
                    encoding = "UTF-8";
                }
            } else {
                encoding = "UTF-8";
            }
        } else {
            encoding = "UTF-8";
        }

        int statusCode = response.a;
        String reasonPhrase = response.b;
        // WebResourceResponse rejects a null or empty reason phrase, so "OK" is substituted. The
        // status code is passed on unchanged.
        if(reasonPhrase == null || reasonPhrase.length() == 0) {
            reasonPhrase = "OK";
        }

        Map headers = response.c;
        ads_mobile_sdk.gm2 data = response.d;
        ByteArrayInputStream body;
        // Without a body the stream stays null. Otherwise the bytes in data.a become the response
        // body.
        if(data != null) {
            body = new ByteArrayInputStream(data.a);
        } else {
            body = null;
        }

        return new WebResourceResponse(type, encoding, statusCode, reasonPhrase, headers, body);
    }

    /**
     * A null str throws at getClass(). When un9.F reports it blank, action is skipped and null is
     * returned.
     */
    public static Object letIfNotBlank(String str, Function1 action) {
        str.getClass();

        Object v;
        if(!un9.F(str)) {
            v = action.invoke(str);
        } else {
            v = null;
        }

        return v;
    }

    /**
     * Valid indices satisfy 0 <= index < size. For index 5 and size 3 the message reads "index (5)
     * must be less than size (3)".
     */
    public static void checkIndex(int index, int size) {
        if(index >= 0 && index < size) return;

        String format;
        if(index < 0) {
            format = jlb.c("%s (%s) must not be negative", "index", index);
        } else if(size < 0) {
            int stringLength = String.valueOf(size).length();
            // The builder capacity is the size's digit count plus 15, the length of "negative
            // size: ".
            qe.l(qsb.f(size, "negative size: ", new StringBuilder(stringLength + 15)));
            return;
        } else {
            format = jlb.c("%s (%s) must be less than size (%s)", "index", index, size);
        }

        throw new IndexOutOfBoundsException(format);
    }

    /**
     * Accepts 0 <= start <= end <= size. Start is checked first, then end, then their order; start
     * 2, end 1, size 5 gives "end index (1) must not be less than start index (2)".
     */
    public static void checkFromToIndex(int start, int end, int size) {
        String badEnd;

        if(start >= 0
            && end >= start
            && end <= size) return;

        // A start of 7 with size 5 yields "start index (7) must not be greater than size (5)" from
        // badIndexMessage.
        if(start < 0 || start > size) {
            badEnd = badIndexMessage(start, size, "start index");
        } else {
            badEnd = end < 0 || end > size
                    ? badIndexMessage(end, size, "end index")
                    : jlb.c("end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(end), Integer.valueOf(start));
        }

        throw new IndexOutOfBoundsException(badEnd);
    }

    /**
     * Builds the message for one bound named by desc: a negative index is reported first, then an
     * index past a non-negative size.
     */
    public static String badIndexMessage(int index, int size, String desc) {
        String badIndex;
        if(index < 0) {
            badIndex = jlb.c("%s (%s) must not be negative", desc, index);
        } else if(size >= 0) {
            badIndex = jlb.c("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            // With a negative size the message is handed to qe.l, and this method itself returns
            // null.
            int stringLength = String.valueOf(size).length();
            qe.l(qsb.f(size, "negative size: ", new StringBuilder(stringLength + 15)));
            badIndex = null;
        }

        return badIndex;
    }
}
