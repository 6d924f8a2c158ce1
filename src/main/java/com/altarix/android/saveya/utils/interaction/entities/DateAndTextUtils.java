/*
 * Static string helpers. They produce the Unix time in seconds, build a localized expiration label
 * from a yyyy-MM-dd value, and split text into fixed-size chunks separated by spaces.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateAndTextUtils {

    public static String currentTimestamp() {
        // Integer division drops the milliseconds, so 12345 ms becomes "12".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String formatExpirationDate(Context context, String date) {
        SimpleDateFormat jsonDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat expirationDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try {
            // Converts yyyy-MM-dd to MM/dd/yyyy. If parsing fails, the original string is kept and
            // still inserted into the label.
            date = expirationDateFormat.format(jsonDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.format(context.getString(R.string.coupons_item_expiration), date);
    }

    public static String formatInGroupsOfFour(String number) {
        return groupByLength(number, 4);
    }

    public static String groupByLength(String text, int length) {
        // For "1234567890" with length 4, size is 2, giving "1234 5678 " and then the remainder
        // "90". Text whose length is an exact multiple keeps a trailing space, and a length of 0
        // divides by zero.
        int size = text.length() / length;
        String result = "";
        for (int x = 0; x < size; x++) {
            result += text.substring(x * length, x * length + length);
            result += " ";
        }
        if ((text.length() % length) != 0)
            result += text.substring(length * size, length * size + (text.length() % length));
        return result;
    }
}
