/* Stand-in for Play services' LocationServices: the fused location API on the device's own
 * LocationManager. Location updates come from every enabled provider, starting with the last
 * known location, until the client disconnects. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static class FusedLocationProviderApi {
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener)
                throws SecurityException {
            final LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            final android.location.LocationListener relay = new android.location.LocationListener() {
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : manager.getProviders(true)) {
                // Only the fastest interval reaches LocationManager, as the minimum time between
                // updates; the priority and the interval play no part.
                manager.requestLocationUpdates(provider, request.fastestInterval, 0, relay, Looper.getMainLooper());
            }
            client.onDisconnect.add(new Runnable() {
                public void run() {
                    manager.removeUpdates(relay);
                }
            });
            // Unlike Play services, this stub hands the last known location to the listener at
            // once, inside this call.
            Location last = FusedLocationProviderClient.lastLocation(manager);
            if (last != null) {
                listener.onLocationChanged(last);
            }
        }
    }
}
