package com.obdetia.android.network.event.tasks;

/**
 * Empty marker event; its type is the only signal.
 */
public class CompletedEvent {
}
