package com.elnezo.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.maps.android.PolyUtil;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDField;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class AreaUtils {

	/**
	 * Bounce marker on the map with a drop-pin animation
	 *
	 * @param marker to bounce
	 */
	public static void dropPinEffect(final Marker marker) {
		// Handler allows us to repeat a code block after a specified delay
		final Handler handler = new Handler();

		final long start = SystemClock.uptimeMillis();
		final long duration = 300;

		// Use an accelerate interpolator
		final Interpolator interpolator = new AccelerateInterpolator();

		// Animate marker with a bounce updating its anchor every 15ms
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Calculate t for bounce based on elapsed time
				long elapsed = SystemClock.uptimeMillis() - start;
				// Calculate t
				float t = elapsed / (float) duration;

				// Set the anchor
				float value = 1 + (14f * Math.max(1f - interpolator.getInterpolation(t), 0));
				// Anchor y runs from 15 down to 1, so the marker starts high above its point and
				// drops onto it.
				marker.setAnchor(0.5f, value);
				marker.setVisible(true);

				// Repeat frame until the animation is finished
				if (Math.max(1 - interpolator.getInterpolation(t), 0) > 0) {
					handler.postDelayed(this, 15);
				} else {
					marker.showInfoWindow();
				}
			}
		});
	}

	/**
	 * Extends the current area record of a track by one GPS point past its last processed point,
	 * then repeats until none are left.
	 */
	public static void process(final Context context, DynamicRealm realm, final FDObjectDefinition fdObjectDefinition, final String gpsTrackId) {
		boolean more = true;
		while (more) {
		more = false;
		// Refreshes first so points written by other threads since the last read are seen.
		realm.refresh();
		final DynamicRealmObject areaTrack = realm.where("bdm_gps_track_area").isNull("deleted").equalTo("gpsTrackId", gpsTrackId).equalTo("isCurrent", true).findFirst();
		if (areaTrack == null) {
			return;
		}

		final String[] currentTrackPoints = fdObjectDefinition.splitArray(areaTrack.getString("points"));
		// Uses the newest time among already-counted points as the cut-off; an empty point list
		// yields null and stops.
		final Number lastCalcPoint = realm.where("bdm_gps_rec").in("id", currentTrackPoints).findAll().max("time");
		if (lastCalcPoint == null) {
			return;
		}

		List<LatLng> contour = GeoUtils.getPoints(realm, areaTrack.getString("fieldId"));
		final float fieldSize = FDField.getField(realm, areaTrack.getString("fieldId")).getFloat("fieldSize");

		final RealmResults<DynamicRealmObject> points = realm.where("bdm_gps_rec").greaterThan("time", lastCalcPoint.doubleValue()).equalTo("trackId", gpsTrackId).isNull("deleted").sort("time", Sort.ASCENDING).findAll();
		if (points.size() > 0) {
			DynamicRealmObject firstRec = null;
			LatLng latLng = null;
			// Skips points outside the field contour and takes the first one inside it.
			for (DynamicRealmObject rec : points) {
				LatLng recLatLng = new LatLng(rec.getFloat("lat"), rec.getFloat("lon"));
				if (PolyUtil.containsLocation(recLatLng, contour, true)) {
					firstRec = rec;
					latLng = recLatLng;
					break;
				}
			}
			if (firstRec == null) {
				return;
			}

			final DynamicRealmObject lastRec = realm.where("bdm_gps_rec").in("id", currentTrackPoints).sort("nr", Sort.DESCENDING).findFirst();
			final JsonObject areaTrackJson = new JsonObject();
			areaTrackJson.addProperty("id", areaTrack.getString("id"));

			final float area = areaTrack.getFloat("processedArea");

			// Area grows by working width times the distance from the last counted point; the
			// result is capped at fieldSize on the step that would cross it.
			float newArea = (float) (areaTrack.getFloat("workingWidth") * 9.5e-05 * GeoUtils.getDistance(latLng, new LatLng(lastRec.getFloat("lat"), lastRec.getFloat("lon"))));

			if (area <= fieldSize && ((area + newArea) > fieldSize)) {
				areaTrackJson.addProperty("processedArea", fieldSize);
			} else {
				areaTrackJson.addProperty("processedArea", area + newArea);
			}

			// Working time grows by the gap in seconds between the new point and the previous
			// cut-off.
			areaTrackJson.addProperty("workingTime", areaTrack.getInt("workingTime") + ((int) (firstRec.getDouble("time") - lastCalcPoint.doubleValue())));

			JsonArray currentTrackPointsJson = new JsonArray();
			for (String pointId : currentTrackPoints) {
				currentTrackPointsJson.add(pointId);
			}
			currentTrackPointsJson.add(firstRec.getString("id"));

			areaTrackJson.addProperty("points", currentTrackPointsJson.toString());

			realm.executeTransaction(new DynamicRealm.Transaction() {
				@Override
				public void execute(DynamicRealm realm) {
					fdObjectDefinition.addOrUpDate(context, realm, "bdm_gps_track_area", areaTrackJson, false);
				}
			});
		} else {
			return;
		}

		// Each pass consumes exactly one point; the loop repeats while points are pending.
		if (points.size() > 1) {
			more = true;
		}
		}
	}
}
