/* Stand-in for Play services' LocationSettingsResult; the app only declares fields of this type. */
package com.google.android.gms.location;

public class LocationSettingsResult {
}
