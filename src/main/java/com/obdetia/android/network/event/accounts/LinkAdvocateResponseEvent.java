/*
 * Declares an empty class with no fields, no methods and no declared superclass.
 */
package com.obdetia.android.network.event.accounts;

public class LinkAdvocateResponseEvent {
}
