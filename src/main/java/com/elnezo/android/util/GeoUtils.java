/*
 * Geometry helpers for map work. They cover area, length and distance on the sphere, a
 * self-intersection test for closed contours, bounding boxes over mixed map objects, and loading a
 * field's contour points from Realm. Field points are found by reading the field's fieldContourId
 * and querying undeleted bdm_field_coord rows sorted by nr, and getPoints turns those rows into
 * LatLng lists. askLocationAvailble requires both the fine location permission and an enabled GPS
 * provider before location features may run.
 */
package com.elnezo.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.maps.android.SphericalUtil;

import com.elnezo.android.widgets.FDPopupAlert;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Useful geometric functions especially for google maps
 */
public class GeoUtils {

    /**
     * Returns float with area in square meters of given coordinates
     */
    public static float getArea(List<LatLng> coordinates){
        // SphericalUtil treats the list as a closed path on the Earth's sphere, so the last point
        // need not repeat the first; the double result is narrowed to float.
        return (float) SphericalUtil.computeArea(coordinates);
    }

    private static boolean linesIntersect(LatLng point1, LatLng point2, LatLng point3, LatLng point4)
    {
        // Latitude is used as x and longitude as y, so the test treats the coordinates as a flat
        // plane.
        double x1 = point1.latitude, y1 = point1.longitude, x2 = point2.latitude, y2 = point2.longitude,
                x3 = point3.latitude, y3 = point3.longitude, x4 = point4.latitude, y4 = point4.longitude;

        // Shifting every point so that point1 becomes the origin lets the cross products below
        // drop the point1 terms.
        x2 -= x1; x3 -= x1; x4 -= x1;
        y2 -= y1; y3 -= y1; y4 -= y1;

        // ub and denom cross the first segment's direction with point3 and point4, so their signs
        // show which side of that line each point lies on. When both are zero, all four points are
        // collinear.
        double ua = x3 * y4 - x4 * y3, ub = x2 * y3 - x3 * y2, denom = x2 * y4 - x4 * y2;

        if (ub == 0 && denom == 0)	// the two segments are collinear
        {
            // In the collinear case, overlap counts only when the segments share more than one
            // point; segments that meet only at a single endpoint return false.
            if (x2 != 0)		// first segment is not vertical
                return x3 * x4 < 0 || x3 * x2 > 0 && (x2 > 0 ? x3 < x2 || x4 < x2 : x3 > x2 || x4 > x2);
            else if (y2 != 0)	// first segment is not horizontal
                return y3 * y4 < 0 || y3 * y2 > 0 && (y2 > 0 ? y3 < y2 || y4 < y2 : y3 > y2 || y4 > y2);
            else
                return false;	// first segment is degenerate
        }

        // the end points of each segment have to lie strictly on opposite sides of the other segment
        return ub * denom < 0 && ua * (ub + ua - denom) < 0;
    }

    /**
     * Checks every pair of edges. Because the intersection test is strict, an edge compared with
     * itself, or with a neighbour that only shares a point, returns false. Fewer than four points
     * always pass, and the work grows with the square of the point count.
     */
    public static boolean isValid(List<LatLng> coordinates){

        if (coordinates.size() < 4)
            return true;

        // prevHead starts at the last point, so the first edge examined is the closing edge from
        // the last point back to the first.
        LatLng prevHead = coordinates.get(coordinates.size()-1);
        for (int i = 0; i < coordinates.size(); ++i)
        {
            LatLng head1 = coordinates.get(i);

            LatLng prevHead2 = coordinates.get(coordinates.size()-1);
            for (int j = 0; j < coordinates.size(); ++j)
            {
                LatLng head2 = coordinates.get(j);
                if (linesIntersect(prevHead, head1, prevHead2, head2))
                    return false;
                prevHead2 = head2;
            }
            prevHead = head1;
        }
        return true;
    }

    /**
     * Length in meters of the open path through the points in order; the last point is not joined
     * back to the first.
     */
    public static double getDistance(ArrayList<LatLng> coordinates){
        return SphericalUtil.computeLength(coordinates);
    }

    public static float getDistance(LatLng start, LatLng end){
        return (float) SphericalUtil.computeDistanceBetween(start,end);
    }


    /**
     * Accepts a raw collection and reads only Marker positions, LatLng values and non-empty
     * Polygons, ignoring any other element. It returns null when nothing usable was seen, because
     * the builder cannot build empty bounds.
     */
    public static LatLngBounds getBounds(Collection collection){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        boolean valid = false;

        for(Object o : collection){
            if(o instanceof  Marker){
                Marker m = (Marker)o;

                builder.include(m.getPosition());
                valid = true;
            }

            if(o instanceof LatLng){
                LatLng point = (LatLng) o;
                builder.include(point);
                valid = true;
            }

            if(o instanceof Polygon){
                Polygon polygon = (Polygon)o;
                if(!polygon.getPoints().isEmpty()){
                    // The Polygon argument binds to the private overload, which bounds the
                    // polygon's point list; the empty-points check above ensures that inner call
                    // returns non-null bounds.
                    LatLngBounds bounds = getBounds(polygon);
                    builder.include(bounds.northeast);
                    builder.include(bounds.southwest);
                    valid = true;
                }
            }
        }

        if(!valid) return null;
        return builder.build();
    }

    private static LatLngBounds getBounds(Polygon polygon){
        return getBounds(polygon.getPoints());
    }

    /**
     * A polyline with no points yields null from the collection overload.
     */
    public static LatLngBounds getBounds(Polyline polyline){
        return getBounds(polyline.getPoints());
    }

    public static List<LatLng> getPoints(DynamicRealm realm, String fieldId){
        RealmResults<DynamicRealmObject> fieldCoords = GeoUtils.getFieldCoordQuerry(realm, fieldId);
        // A missing field, a field without a contour or fewer than three coordinates all yield an
        // empty list, so callers get either a polygon or nothing.
        if(fieldCoords == null || fieldCoords.size() < 3) return new ArrayList<>();

        List<LatLng> points = new ArrayList<>();
        for(DynamicRealmObject coord : fieldCoords){
            points.add(new LatLng(coord.getFloat("lat"), coord.getFloat("lon")));
        }
        return points;
    }

    public static List<LatLng> getPoints(RealmResults<DynamicRealmObject> fieldCoords){
        if(fieldCoords.size() < 3) return new ArrayList<>();

        List<LatLng> points = new ArrayList<>();
        for(DynamicRealmObject coord : fieldCoords){
            points.add(new LatLng(coord.getFloat("lat"), coord.getFloat("lon")));
        }
        return points;
    }

    /**
     * For example, 200 pixels spanning 50 meters gives 4. Equal start and end give a distance of
     * zero, so float division returns infinity, or NaN when pixel is also zero.
     */
    public static float getPixelPerMeter(LatLng start, LatLng end, int pixel){
        float meters = GeoUtils.getDistance(start, end);
        return pixel/meters;
    }

    public static List<LatLng> getPoints(DynamicRealm realm, String[] locationPointIds){
        List<LatLng> points = new ArrayList<>();
        // Rows come back ordered by nr, not by the order of the ids. Deleted rows and ids with no
        // row are skipped, and an id repeated in the array still gives one point.
        RealmResults<DynamicRealmObject>  gpsRecs = realm.where("bdm_gps_rec").isNull("deleted")
                .in("id", locationPointIds).sort("nr").findAll();
        for(DynamicRealmObject gpsRec : gpsRecs){
            points.add(new LatLng(gpsRec.getFloat("lat"), gpsRec.getFloat("lon")));
        }
        return points;
    }

    /**
     * Get field coordinates sorted by NR
     */
    public static RealmResults<DynamicRealmObject> getFieldCoordQuerry(DynamicRealm realm, String fieldID) {

        //get field
        DynamicRealmObject field = realm.where("bdm_field").equalTo("id",fieldID).findFirst();

        if (field == null) return null;

        String contourId = field.getString("fieldContourId");

        if (contourId == null) return null;

        // Coordinates whose deleted field is set are excluded, and the rest are ordered by nr,
        // which sets the vertex order of the points built from them.
        return realm.where("bdm_field_coord")
                .isNull("deleted")
                .equalTo("fieldContourId",contourId)
                .findAll().sort("nr");
    }

    /**
     * Get field coordinates sorted by NR
     */
    public static RealmResults<DynamicRealmObject> getFieldCoordQuerry(DynamicRealm realm, DynamicRealmObject fieldObject) {

        String contourId = fieldObject.getString("fieldContourId");

        return realm.where("bdm_field_coord")
                .isNull("deleted")
                .equalTo("fieldContourId",contourId)
                .findAll().sort("nr");
    }

    /**
     * returns true if given point is contained in the bounds of given coordinates contour;
     *
     * @param coordinates contour
     * @param point place that is probably contained in the given contour
     */
    public static boolean contourContainsPoint(List<LatLng> coordinates, LatLng point){
        // Tests only the contour's bounding box, so a point in a concave notch outside the contour
        // still returns true. An empty list returns false before the builder is used, since the
        // builder cannot build empty bounds.
        if(coordinates.isEmpty()) return false;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for(LatLng coordinate : coordinates) builder.include(coordinate);

        return builder.build().contains(point);
    }

    /**
     * Returns true only when fine location permission is granted and the GPS provider is on.
     * Without permission, showText chooses between a popup and the system permission request,
     * whose request code is what the activity's permission result callback receives.
     */
    public static boolean askLocationAvailble(Activity activity, boolean showText){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //request permission
            if(showText){
                FDPopupAlert alert = new FDPopupAlert(activity);
                alert.notifyGps();
            }
            else{
                ActivityCompat.requestPermissions(activity, Util.permissions, 0x283);
            }
            return false;
        }
        else{
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            // A device that locates through the network provider alone still counts as
            // unavailable.
            if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                Util.showEnableGPS(activity);
                return false;
            }
        }
        return true;
    }

    /**
     * returns true if given bounds contains a point of given points
     *
     * @param bounds bounds that is tested against all points
     * @param points contour thath might be contained in given bounds
     */
    public static boolean containsAtLeastOnePoint(LatLngBounds bounds, List<LatLng> points){
        // An empty point list returns false.
        for(LatLng point : points){
            if(bounds.contains(point))
                return true;
        }
        return false;
    }
}
