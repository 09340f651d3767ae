/*
 * Extends BaseResponseEvent with three public fields that Gson binds from the JSON keys sk,
 * existing_user and google_sso_er.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

public class APIGoogleSSOResponseEvent extends BaseResponseEvent
{
    @SerializedName("sk")
    public String sk;
    
    @SerializedName("existing_user")
    public boolean existingUser;
    
    @SerializedName("google_sso_er")
    public String google_sso_er;
}
