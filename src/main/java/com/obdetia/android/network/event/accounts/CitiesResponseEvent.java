/*
 * Extends BaseResponseEvent with a private list of City entries that Gson fills from the JSON
 * array cities. Each City takes its id from key id and its name from key pn.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitiesResponseEvent extends BaseResponseEvent {

    /**
     * Stays null when the reply has no cities key, and getCities then returns null.
     */
    @SerializedName("cities")
    private ArrayList<City> mCities;

    public ArrayList<City> getCities() {
        return mCities;
    }

    public void setCities(ArrayList<City> mCities) {
        this.mCities = mCities;
    }

    public static class City {
        @SerializedName("id")
        private long mCityId;
        @SerializedName("pn")
        private String mCityName;

        public long getCityId() {
            return mCityId;
        }

        public void setCityId(long mCityId) {
            this.mCityId = mCityId;
        }

        public String getCityName() {
            return mCityName;
        }

        public void setCityName(String mCityName) {
            this.mCityName = mCityName;
        }
    }
}
