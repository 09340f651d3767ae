/*
 * Gson fills results from the results key, with each Result holding an id, a value string and a
 * type string. The query field has no SerializedName annotation, unlike results.
 */
package com.obdetia.android.network.event.cases;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalSearchResponseEvent extends BaseResponseEvent {
    public static class Result {
        @SerializedName("id")
        public long id;

        @SerializedName("value")
        public String value;

        @SerializedName("type")
        public String type;
    }
    public String query;
    @SerializedName("results")
    public ArrayList<Result> results;
}
