/*
 * Gson serializer that writes an android Uri as a JSON string of its toString form.
 * UriDeserializer reads that string back.
 */
package com.obdetia.android.room.TypeConverter;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer<Uri> {

    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        // A primitive string keeps the whole Uri text in one value.
        return new JsonPrimitive(src.toString());
    }
}
