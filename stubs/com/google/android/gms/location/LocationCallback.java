/* Stand-in for Play services' LocationCallback (play-services-location can't run here): the base
 * class the app extends to receive fixes from the stand-in FusedLocationProviderClient. See
 * README. */
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
