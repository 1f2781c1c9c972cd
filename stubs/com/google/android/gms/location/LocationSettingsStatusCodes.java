/* Stand-in for Play services' LocationSettingsStatusCodes. */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;
}
