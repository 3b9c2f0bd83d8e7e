/* Stand-in for Google Maps' OnMapReadyCallback (play-services-maps can't run here); see README. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
