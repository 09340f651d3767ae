/*
 * Holds a Gson body listing advocate ids under "advocate_ids"; the HashSet drops duplicate ids and
 * keeps no order.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class LinkAdvocatePostValuesModel {


    @SerializedName("advocate_ids")
    public Set<Long> advocateIds=new HashSet<>();
}
