/*
 * Gson serializer for AddTaskPostValues.Task that builds the default JSON tree for the task and
 * removes the ref_no key whenever mRefNo is non-empty.
 */
package com.obdetia.android.task.Repository;

import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.obdetia.android.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TaskSerialiser implements JsonSerializer<AddTaskPostValues.Task> {

    @Override
    public JsonElement serialize(AddTaskPostValues.Task src, Type typeOfSrc, JsonSerializationContext context) {
        // A separate Gson without this serializer registered keeps toJsonTree from calling back
        // into serialize for the same type.
        Gson gson = new GsonBuilder().create();
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(src);
        if (!Utils.isEmptyString(src.mRefNo)) {
            jsonObject.remove("ref_no");
        }
        return jsonObject;
    }
}
