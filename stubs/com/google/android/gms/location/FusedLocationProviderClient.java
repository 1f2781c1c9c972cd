/* Stand-in for Play services' FusedLocationProviderClient: the newest last known location of the
 * device's LocationManager providers. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        // Play services answers asynchronously from its fused provider, but the task returned here
        // has already completed.
        return Task.forResult(lastLocation(locationManager));
    }

    static Location lastLocation(LocationManager locationManager) throws SecurityException {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
