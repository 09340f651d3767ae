/*
 * Holds a Gson body naming the team member to reject under "member_name"; the no-argument
 * constructor leaves the name null.
 */
package com.obdetia.android.network.postvalue;

import com.google.gson.annotations.SerializedName;

public class RejectTeamMemberPostValue {

    @SerializedName("member_name")
    public String memberName;

    public RejectTeamMemberPostValue(String memberName) {
        this.memberName = memberName;
    }

    public RejectTeamMemberPostValue(){

    }
}
