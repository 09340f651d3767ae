/*
 * Turns each broadcast it receives into a connectivity event on the application bus, posting
 * CONNECTED or DISCONNECTED according to the network helper's isConnected check.
 */
package com.obdetia.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.obdetia.android.ObdeTiaApplication

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            // The fully qualified name is needed because this receiver has the same simple name; a
            // null context posts nothing.
            if (com.obdetia.android.network.NetworkChangeReceiver.isConnected(context)) {
                ObdeTiaApplication.getBus().post(com.obdetia.android.network.NetworkChangeReceiver.InternetConnectivityState.CONNECTED)
            } else {
                ObdeTiaApplication.getBus().post(com.obdetia.android.network.NetworkChangeReceiver.InternetConnectivityState.DISCONNECTED)
            }
        }
    }
}
