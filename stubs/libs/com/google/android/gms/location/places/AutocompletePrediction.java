// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here: one autocomplete suggestion.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    String getPlaceId();

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
