package com.torralio.morning.transversal.tools;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Date utilities
 */
public class DateUtils {

    // prevent from instantiation
    private DateUtils() {}

    /**
     * Converts a server formatted date string into a formatted string
     *
     * @param context    Context
     * @param id         The resource id of the string
     * @param dateStr    The string to format
     * @return The formatted string
     */
    public static String format(Context context, int id, String dateStr) {
        // Server format
        final String formatStr = context.getString(id);
        // Server dates are parsed with the device locale but shown with the French locale.
        final SimpleDateFormat input = new SimpleDateFormat(Constants.SERVER_DATE_FORMAT, Locale.getDefault());

        // Formated as
        final SimpleDateFormat formatShow = new SimpleDateFormat(formatStr, Locale.FRANCE);

        // Stays null when dateStr does not match the server pattern. A null dateStr is not caught.
        String formattedDate = null;
        try {
            final Date date = input.parse(dateStr);
            formattedDate = formatShow.format(date);
        } catch (final ParseException e) {
            Timber.e(e.getMessage());
        }

        return formattedDate;
    }

    /**
     * Parse the date with server format
     *
     * @param dateStr String containing the date
     *
     * @return The date
     */
    public static Date parse(String dateStr) {
        // Server format
        final SimpleDateFormat input = new SimpleDateFormat(Constants.SERVER_DATE_FORMAT, Locale.getDefault());

        // Returns null when the string does not match the server pattern.
        Date result = null;
        try {
            result = input.parse(dateStr);
        } catch (ParseException e) {
            Timber.e(e.getMessage());
        }

        return result;
    }
}
