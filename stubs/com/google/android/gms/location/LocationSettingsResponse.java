/* Stand-in for Play services' LocationSettingsResponse (play-services-location can't run here):
 * the success result of the stand-in SettingsClient's check. See README. */
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
