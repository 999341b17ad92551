/*
 * Static helpers for turning JSON-like g35 color nodes into Android colors and turning byte
 * strings into escaped text. Both main helpers are standalone and share no state: parseColor
 * returns null instead of throwing, and escapeByteString maps each byte to a printable form.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorJsonUtils {
    /**
     * Returns null if the colors node is null, the field lookup throws, or any of r, g, b cannot
     * be read. Exceptions are swallowed rather than propagated.
     */
    public static final Integer parseColor(g35 colors, String fieldName) {
        int i = ads_mobile_sdk.ks1.h;
        g35 colorNode;
        if (colors != null) {
            try {
                // A failing lookup is treated the same as a missing field, so callers only ever
                // see null.
                colorNode = colors.H(fieldName);
            } catch (Exception ignored) {
                colorNode = null;
            }
        } else {
            colorNode = null;
        }
        if (colorNode != null) {
            try {
                // All three channels must read successfully; if one of them throws, the partial
                // result is discarded and the method falls through to return null.
                int r = colorNode.F("r").e();
                int g = colorNode.F("g").e();
                int b = colorNode.F("b").e();
                // Color.rgb packs the channels with full alpha, so r=255, g=0, b=0 gives opaque
                // red.
                return Color.rgb(r, g, b);
            } catch (Exception ignored) { }
        }
        return null;
    }

    public static String padInt(int v, String str) {
        return StringHelpers.join(v, str);
    }

    /**
     * Escapes each byte into C-style string syntax, using one output piece per input byte. The
     * builder is presized to the byte count because most bytes emit one char.
     */
    public static String escapeByteString(pic bytes) {
        StringBuilder sb = new StringBuilder(bytes.i());
        int i = 0;
        while(i < bytes.i()) {
            byte b = bytes.b(i);
            // The values 34, 39 and 92 are the double quote, single quote and backslash, as the
            // escapes appended for them show.
            if(b != 34) {
                if(b == 39) {
                    sb.append("\\\'");
                } else if(b != 92) {
                    switch(b) {
                        case 7: {
                            sb.append("\\a");
                            break;
                        }
                        case 8: {
                            sb.append("\\b");
                            break;
                        }
                        case 9: {
                            sb.append("\\t");
                            break;
                        }
                        case 10: {
                            sb.append("\\n");
                            break;
                        }
                        case 11: {
                            sb.append("\\v");
                            break;
                        }
                        case 12: {
                            sb.append("\\f");
                            break;
                        }
                        case 13: {
                            sb.append("\\r");
                            break;
                        }
                        default: {
                            // Only bytes 32 through 126 pass through unchanged. Java bytes are
                            // signed, so values above 127 arrive here as negatives and take the
                            // octal branch.
                            if(b >= 32 && b <= 126) {
                                sb.append(((char)b));
                            } else {
                                // octal escape for non-printable bytes
                                sb.append('\\');
                                // The byte sign-extends to int, but masking to 2 + 3 + 3 bits
                                // keeps only its low 8 bits. For example, b = -1 (0xFF) yields
                                // digits 3, 7, 7, giving "\377", and b = 0 gives "\000".
                                sb.append(((char)((b >>> 6 & 3) + 48)));
                                sb.append(((char)((b >>> 3 & 7) + 48)));
                                sb.append(((char)((b & 7) + 48)));
                            }
                        }
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\\"");
            }

            ++i;
        }

        return sb.toString();
    }
}
