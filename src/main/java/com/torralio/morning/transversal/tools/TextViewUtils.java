package com.torralio.morning.transversal.tools;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    // prevents instantiation
    private TextViewUtils() {}

    /**
     * Sets the text of a given {@link TextView}, and makes it visible if it isn't empty, otherwise
     * sets its visibility to gone.
     *
     * @param textView view to set the text on
     * @param text text to set
     */
    public static void setTextOrMakeTheViewGone(final TextView textView, final CharSequence text) {
        // Null or empty text hides the view without clearing it, so the previous text remains on
        // the hidden view.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text of a given {@link TextView}, and makes it visible if it isn't empty, otherwise
     * sets its visibility to invisible.
     *
     * @param textView view to set the text on
     * @param text text to set
     */
    public static void setTextOrMakeTheViewInvisible(final TextView textView, final CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, whereas GONE removes it.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param string string to format
     * @return The string passed as param with the first letter of each word capitalized
     */
    public static String capitalizeFirstLetterOfWords(final String string) {
        if (string == null) {
            return null;
        }
        // Splits on single spaces, so runs of spaces produce empty words. join restores them,
        // which keeps the spacing. Example: "le monde" gives "Le Monde".
        final String[] words = string.split(" ");
        final String[] finalWords = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            finalWords[i] = capitalizeFirstLetter(words[i]);
        }
        return TextUtils.join(" ", finalWords);
    }

    /**
     * @param string string to format
     * @return The string param with its first letter capitalized
     */
    public static String capitalizeFirstLetter(final String string) {
        // Only the first character changes; the rest keep their case. A null string throws, and
        // uppercasing uses the default locale.
        return string.length() > 0 ? string.substring(0, 1).toUpperCase() + string.substring(1) : "";
    }
}
