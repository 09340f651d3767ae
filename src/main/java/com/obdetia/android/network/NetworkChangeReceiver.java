/*
 * Tracks device connectivity. On each broadcast it asks the system for the active network and
 * caches the answer in a static flag. It then writes the flag to the globalSettings shared
 * preferences under isConnected and posts CONNECTED or DISCONNECTED on the application bus.
 * isConnected can also be called directly, and that updates the same static flag.
 */
package com.obdetia.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdetia.android.ObdeTiaApplication;

public class NetworkChangeReceiver extends BroadcastReceiver {

  private static boolean sIsConnected;

  @Override
  public void onReceive(final Context context, final Intent intent) {

    // Called for its side effect: it refreshes sIsConnected, which the next line reads.
    isConnected(context);
    updateConnectivityStatus(context, sIsConnected);
  }

  public static boolean isConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network counts as disconnected.
    sIsConnected = networkInfo != null && networkInfo.isConnected();
    return sIsConnected;
  }

  /**
   * save connectivity status in shared preference and post it on the app bus
   *
   * @param context     App context reference
   * @param isConnected value
   */
  public static void updateConnectivityStatus(Context context, boolean isConnected) {

    SharedPreferences sharedPref = context.getSharedPreferences(
        "globalSettings", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putBoolean("isConnected", isConnected);
    // apply saves to disk in the background, while readers of the same preferences see the new
    // value at once.
    editor.apply();
    if (isConnected) {
      ObdeTiaApplication.getBus().post(InternetConnectivityState.CONNECTED);
    } else {
      ObdeTiaApplication.getBus().post(InternetConnectivityState.DISCONNECTED);
    }
  }

  public enum InternetConnectivityState {
    CONNECTED(1), DISCONNECTED(0);

    private final int CONNECTIVITY_STATE;

    InternetConnectivityState(int i) {
      this.CONNECTIVITY_STATE = i;
    }

    /**
     * True only for CONNECTED, whose stored value is 1.
     */
    public final boolean getValue() {
      return CONNECTIVITY_STATE == 1;
    }
  }
}
