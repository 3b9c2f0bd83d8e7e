/*
 * Holds accuracy, coordinates and time copied from an Android Location and builds a new Location
 * from them; the rebuilt one carries a fixed provider name and none of the source's other fields.
 */
package com.elnezo.android.model;

import android.location.Location;

public class FDLocation {
    private float accuracy;
    private double lat;
    private double lon;
    private long time;

    public FDLocation(Location loc) {
        accuracy = loc.getAccuracy();
        lat = loc.getLatitude();
        lon = loc.getLongitude();
        time = loc.getTime();
    }

    public Location getLocation() {
        Location res = new Location("DUMMY");

        res.setAccuracy(accuracy);
        res.setLongitude(lon);
        res.setLatitude(lat);
        res.setTime(time);

        return res;
    }
}
