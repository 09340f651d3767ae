/*
 * Small null-safe checks and string helpers: emptiness tests for strings and collections,
 * API-level checks, HTML parsing, and casing and joining of strings.
 */
package com.obdetia.android.util;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Utils {
    public static boolean isEmptyString(@Nullable String string) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return (string == null || string.trim().isEmpty());
    }

    public static boolean isEmptyList(@Nullable ArrayList list) {
        return (list == null || list.size() <= 0);
    }

    public static boolean isEmptyList(@Nullable List list) {
        return (list == null || list.size() <= 0);
    }

    public static boolean isEmptySet(@Nullable Set set) {
        return (set == null || set.size() <= 0);
    }

    public static boolean isEmptyMap(@Nullable HashMap map) {
        return (map == null || map.size() <= 0);
    }

    public static boolean isMarshmallow() {
        // True on API 23 and later, the level where runtime permissions apply.
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // API 24 and later take a flags argument; FROM_HTML_MODE_LEGACY keeps the older parsing,
        // whose single-argument form is deprecated.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static String toCamelCase(String inputString) {
        if (Utils.isEmptyString(inputString))
            return inputString;

        // Splits on underscores and capitalizes each piece, so "ORDER_status" gives "OrderStatus".
        String[] words = inputString.split("_");
        StringBuilder builder = new StringBuilder();

        for (String word : words)
            builder.append(toProperCase(word));

        return builder.toString();
    }

    private static String toProperCase(String inputString) {
        // Upper-cases the first character and lower-cases the rest, so "sTATUS" becomes "Status".
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1).toLowerCase();
    }

    public static String getCommaSplitedStringFromList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // ["a", "b"] yields "a, b", and an empty list yields "".
        for (String item : list) {
            builder.append(item);
            builder.append(", ");
        }
        // Drop the trailing separator, if any
        return builder.length() > 0 ? builder.substring(0, builder.length() - 2) : "";
    }
}
