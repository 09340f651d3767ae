/*
 * Gson model of courts nested by country, state, location, court type and court, each level read
 * as a list under its JSON key. Court also serves as a row built in code: its constructor can mark
 * a row as a court-type label and set a group-selection flag.
 */
package com.obdetia.android.network.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourtMasterResponseEvent {

    @SerializedName("countries")
    public ArrayList<Country> countries;

    public static class Court {

        @SerializedName("id")
        public long id;

        @SerializedName("court_establishment_name")
        public String courtEstablishmentName;

        @SerializedName("location_id")
        public long locationId;

        @SerializedName("court_complex")
        public String courtComplex;

        @SerializedName("court_type")
        public String courtType;
        public boolean isCourtTypeLabel;
        public boolean isGroupSelected;

        /**
         * Sets only the type and the two flags, so id and locationId stay 0 and the establishment
         * name and complex stay null.
         */
        public Court(boolean isCourtType, String courtType, boolean isGroupSelected) {
            this.isCourtTypeLabel = isCourtType;
            this.courtType = courtType;
            this.isGroupSelected = isGroupSelected;
        }
    }

    public static class CourtType {
        @SerializedName("type")
        public String type;
        @SerializedName("courts")
        public ArrayList<Court> courts;
    }

    public static class Location {
        @SerializedName("name")
        public String name;
        @SerializedName("court_types")
        public ArrayList<CourtType> courtTypes;
        /**
         * Has no JSON key annotation, unlike courtTypes beside it.
         */
        public ArrayList<Court> courts;
    }

    public static class State {
        @SerializedName("name")
        public String name;
        @SerializedName("locations")
        public ArrayList<Location> locations;
    }

    public static class Country {
        @SerializedName("name")
        public String name;
        @SerializedName("states")
        public ArrayList<State> states;
    }
}
