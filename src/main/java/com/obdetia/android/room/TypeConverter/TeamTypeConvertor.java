/*
 * Static Room converters that store a team member's personal details as JSON object text and parse
 * them back. They serve the personal_details column of TeamEntity.
 */
package com.obdetia.android.room.TypeConverter;

import android.arch.persistence.room.TypeConverter;

import com.obdetia.android.network.event.ProfileResponseEvent;
import com.google.gson.Gson;

public class TeamTypeConvertor {

    static Gson gson = new Gson();

    @TypeConverter
    public static ProfileResponseEvent.TeamMemberPersonalDetails fromStringToPersonalDetails(String data){
        // Gson maps the JSON keys onto the fields of TeamMemberPersonalDetails.
        return gson.fromJson(data,ProfileResponseEvent.TeamMemberPersonalDetails.class);
    }

    @TypeConverter
    public static String personalDetailsToString(ProfileResponseEvent.TeamMemberPersonalDetails details){
        return gson.toJson(details);
    }

}
