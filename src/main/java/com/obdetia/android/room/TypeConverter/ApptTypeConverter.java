/*
 * Room converter that stores an ArrayList of Strings as JSON array text and parses it back, using
 * one shared Gson instance.
 */
package com.obdetia.android.room.TypeConverter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ApptTypeConverter {
    static Gson gson = new Gson();

    @TypeConverter
    public static ArrayList<String> fromstringToArrayList(String value) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds an ArrayList of
        // String.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(value, listType);
    }

    @TypeConverter
    public static String tolistToString(ArrayList<String> list) {
        return gson.toJson(list);
    }

}
