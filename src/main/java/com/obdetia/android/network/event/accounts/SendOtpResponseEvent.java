/*
 * Extends BaseResponseEvent with an otp string and several flags that Gson binds from the listed
 * JSON keys.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

public class SendOtpResponseEvent extends BaseResponseEvent
{
    @SerializedName("otp")
    public String otp = "";
    @SerializedName("existing_user")
    public boolean isExistingUser;
    @SerializedName("is_admin")
    public boolean mIsAdmin;
    
    /**
     * This flag is boxed, so it stays null when DND is absent, unlike the primitive flags, which
     * default to false.
     */
    @SerializedName("DND")
    public Boolean isDND;
    
    @SerializedName("is_client")
    public boolean mIsClient;
    @SerializedName("is_team_member")
    public boolean mIsTeamMember;
}
