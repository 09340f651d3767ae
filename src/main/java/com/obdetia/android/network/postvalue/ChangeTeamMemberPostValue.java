/*
 * Holds a Gson body with a single parent mobile number under "parent_mobile", which is set only
 * through the constructor.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class ChangeTeamMemberPostValue {
    @SerializedName("parent_mobile")
    public String mParentMobile;

    public ChangeTeamMemberPostValue( String parent_mobile ) {
        mParentMobile = parent_mobile;
    }
}
