/* Stand-in for Play services' LocationSettingsResponse: the settings are satisfied. */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
