/*
 * Checks device location settings and delivers fused location updates to a callback and to
 * package-scoped broadcasts. The static check asks Play services whether the settings satisfy the
 * same request used for updates, and may prompt the user to change them. An instance is started
 * with start, which records the context, reports STATE_NO_LOCATION and requests updates on a
 * dedicated handler thread. The last location of each result is graded good or bad by accuracy,
 * passed to the callback and broadcast. State changes are forwarded only when the state actually
 * differs, and stop removes updates and quits the thread so start may run again.
 */
package com.elnezo.android.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.HandlerThread;

import com.elnezo.android.model.FDUser;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FDLocationManager extends LocationCallback {
  /**
   * A new instance has state 0, which matches none of these, so the first setState after
   * construction always notifies.
   */
  private static int STATE_BAD_LOCATION = 1;
  public static int STATE_GOOD_LOCATION = 2;
  public static int STATE_NO_LOCATION = 3;
  /**
   * Builds the settings request from the same LocationRequest that start uses, so the check
   * matches what updates will need; the outcome is handled asynchronously on completion.
   */
  public static void check(final Activity activity) {
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(getLocationRequest(activity));
    LocationSettingsRequest settings = builder.build();
    LocationServices.getSettingsClient(activity).checkLocationSettings(settings).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
      @Override
      public void onComplete(Task<LocationSettingsResponse> task) {
        try {
          // getResult throws the ApiException when the settings check failed; a successful
          // response needs no action.
          LocationSettingsResponse response = task.getResult(ApiException.class);
        } catch (ApiException exception) {
          switch (exception.getStatusCode()) {
            // Only this status code leads to a resolution attempt; the user's answer comes back to
            // the activity's result handling under request code 945.
            case 6:
              try {
                // asks the user to change the location settings
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                resolvable.startResolutionForResult(activity, 945);
              } catch (IntentSender.SendIntentException e) {
              } catch (ClassCastException e) {
              }
              break;
            default:
              break;
          }
        }
      }
    });
  }
  /**
   * Shared by check and start; updates arrive only after the device moves the user's configured
   * number of meters, at a 2000 ms interval and never faster than 1000 ms.
   */
  private static LocationRequest getLocationRequest(Context context) {
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(100);
    locationRequest.setSmallestDisplacement(FDUser.getInstance(context).getLocationUpdatesMeters(context));
    locationRequest.setFastestInterval(1000);
    locationRequest.setInterval(2000);
    return locationRequest;
  }
  /**
   * Set by start and used by onLocationChanged and setState to send broadcasts, so neither may run
   * before start.
   */
  private Context context;
  private final FDLocationManagerCallback fdLocationManagerCallback;

  private int state;
  private boolean running;
  private FusedLocationProviderClient locationManager;
  private HandlerThread handlerThread;

  FDLocationManager(FDLocationManagerCallback fdLocationManagerCallback) {
    this.fdLocationManagerCallback = fdLocationManagerCallback;
  }
  private void onLocationChanged(Location location) {
    if (location == null) {
      return;
    }
    // Accuracy is a radius in meters; for example 40 gives STATE_GOOD_LOCATION, while 65 or more
    // gives STATE_BAD_LOCATION.
    if (location.getAccuracy() < 65) {
      setState(STATE_GOOD_LOCATION);
    } else {
      setState(STATE_BAD_LOCATION);
    }
    fdLocationManagerCallback.update(location);

    // setPackage keeps the broadcast inside this app; the Location is parcelable, so it travels
    // whole as the extra.
    Intent intent = new Intent("FD_ACTION_NEW_LOCATION");
    intent.setPackage(context.getPackageName());
    intent.putExtra("location", location);
    context.sendBroadcast(intent);
  }
  private void setState(int state) {
    // Skipping unchanged states means the callback and broadcast fire only on transitions, so a
    // run of good fixes notifies once.
    if (this.state == state) {
      return;
    }
    this.state = state;
    fdLocationManagerCallback.updateState(this.state);
    Intent intent = new Intent("FD_ACTION_NEW_LOCATION_STATE");
    intent.setPackage(context.getPackageName());
    intent.putExtra("state", this.state);
    context.sendBroadcast(intent);

  }
  @Override
  public void onLocationResult(LocationResult result) {
    super.onLocationResult(result);
    // Only the most recent location of each batch is processed; a null one is dropped by
    // onLocationChanged.
    onLocationChanged(result.getLastLocation());
  }
  public void start(Context context) {
    // Repeated calls while running are ignored, so the thread and request are created once per
    // start and stop cycle.
    if (running) {
      return;
    }
    this.context = context;
    running = true;
    setState(STATE_NO_LOCATION);

    locationManager = LocationServices.getFusedLocationProviderClient(context);
    LocationRequest locationRequest = getLocationRequest(context);

    try {
      // Location callbacks run on this background looper, so update and the broadcasts it sends
      // happen off the caller's thread.
      handlerThread = new HandlerThread("FD_LOCATION_HANDLER");
      handlerThread.start();
      locationManager.requestLocationUpdates(locationRequest, this, handlerThread.getLooper()).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
      }).addOnCanceledListener(new com.google.android.gms.tasks.OnCanceledListener() {
        @Override
        public void onCanceled() {
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Error("Locations got canceled"));
        }
      });
    } catch (SecurityException e) {
      e.printStackTrace();
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
    }
  }
  /**
   * Undoes start in order: updates are removed before the looper they target is quit, then running
   * is cleared so start can begin again.
   */
  void stop() {
    if(!running) {
      return;
    }
    try {
      if(locationManager != null) {
        locationManager.removeLocationUpdates(this);
      }
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    if (handlerThread != null) {
      handlerThread.quit();
      handlerThread = null;
    }
    running = false;
  }
  public void end() {
  }
  /**
   * Implemented by the owner passed to the constructor; update runs on the handler thread, while
   * updateState may also run on the thread that called start.
   */
  interface FDLocationManagerCallback {
    void update(Location l);
    void updateState(int state);
  }
}
