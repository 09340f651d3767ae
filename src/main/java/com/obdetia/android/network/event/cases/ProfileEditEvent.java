/*
 * Declares an empty class with no fields or methods.
 */
package com.obdetia.android.network.event.cases;

public class ProfileEditEvent {
}
