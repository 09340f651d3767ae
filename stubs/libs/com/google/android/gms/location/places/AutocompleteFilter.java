// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here: the place type and country that
// autocomplete suggestions are limited to.
package com.google.android.gms.location.places;

public class AutocompleteFilter {

    private final int mTypeFilter;
    private final String mCountry;

    private AutocompleteFilter(int typeFilter, String country) {
        mTypeFilter = typeFilter;
        mCountry = country;
    }

    public static class Builder {
        private int mTypeFilter;
        private String mCountry;

        public Builder setTypeFilter(int typeFilter) {
            mTypeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            mCountry = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(mTypeFilter, mCountry);
        }
    }
}
