/*
 * The request body that Gson serialises as {"seen_time": ...} to record when a task was seen.
 */
package com.obdetia.android.event;

import com.google.gson.annotations.SerializedName;

public class TaskSeenPostValue {

    @SerializedName("seen_time")
    public String mSeenTime;

    public TaskSeenPostValue(String seenTime) {
        mSeenTime = seenTime;
    }
}
