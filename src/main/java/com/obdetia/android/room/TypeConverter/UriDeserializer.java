/*
 * Gson deserializer that turns a JSON string back into an android Uri. It is the read side of
 * UriSerializer, and Gson uses it only once it is registered for the Uri type.
 */
package com.obdetia.android.room.TypeConverter;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonElement jsonElement,
                           Type type,
                           JsonDeserializationContext context)
            throws JsonParseException {
        // Expects a JSON string primitive, such as the one UriSerializer writes.
        return Uri.parse(jsonElement.getAsString());

    }
}
