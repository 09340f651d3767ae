// Plain stand-in for the old Places API (com.google.android.gms:play-services-places <= 16), which no
// registry serves and whose Google service cannot be had here: the client a real GoogleApiClient
// builds for Places.GEO_DATA_API. Connecting reports the API unavailable, so it never connects.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

class UnavailablePlacesClient implements Api.Client {

    private static final String ENDPOINT_PACKAGE = "com.google.android.gms";

    private boolean mConnecting;

    static class Builder extends Api.AbstractClientBuilder<UnavailablePlacesClient, Api.ApiOptions.NoOptions> {
        @Override
        public UnavailablePlacesClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                   Api.ApiOptions.NoOptions options,
                                                   GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                                   GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new UnavailablePlacesClient();
        }
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        mConnecting = true;
        try {
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
        } finally {
            mConnecting = false;
        }
    }

    @Override
    public void disconnect() {
        mConnecting = false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return mConnecting;
    }

    /**
     * Never connected, so there is no remote service to fetch.
     */
    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        throw new IllegalStateException("Google Places is not available on this device");
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("Google Places provides no sign-in");
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("Places client: unavailable, connecting=").println(mConnecting);
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        throw new IllegalStateException("Google Places is not available on this device");
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return ENDPOINT_PACKAGE;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
