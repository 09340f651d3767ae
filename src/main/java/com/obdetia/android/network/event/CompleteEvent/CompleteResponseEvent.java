/*
 * Declares an empty class that holds no fields and no methods.
 */
package com.obdetia.android.network.event.CompleteEvent;

public class CompleteResponseEvent
{
    
}
