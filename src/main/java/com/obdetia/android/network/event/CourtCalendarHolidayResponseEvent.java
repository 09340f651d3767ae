/*
 * Gson model nesting holidays by the JSON keys countries, states and holiday_lists, so each
 * Holiday sits inside a State inside a Country.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourtCalendarHolidayResponseEvent {

    @SerializedName("countries")
    public ArrayList<Country> countries;

    public static class Holiday {
        /**
         * The date stays the raw string from JSON; nothing here parses it.
         */
        @SerializedName("date")
        public String date;
        @SerializedName("name")
        public String name;
        public String stateName;
    }

    public static class State {
        @SerializedName("name")
        public String name;
        @SerializedName("holiday_lists")
        public ArrayList<Holiday> holidays;
    }

    public static class Country {
        @SerializedName("name")
        public String name;
        @SerializedName("states")
        public ArrayList<State> states;
    }
}
