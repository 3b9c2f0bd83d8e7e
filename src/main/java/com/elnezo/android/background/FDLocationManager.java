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
import com.google.android.gms.location.a_2;
import com.google.android.gms.location.b_2;
import com.google.android.gms.location.d_2;
import com.google.android.gms.location.e_2;
import com.google.android.gms.location.f_2;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.g_2;

public class FDLocationManager extends b_2 {
  private static int STATE_BAD_LOCATION = 1;
  public static int STATE_GOOD_LOCATION = 2;
  public static int STATE_NO_LOCATION = 3;
  public static void check(final Activity activity) {
    e_2.a_2 builder = new e_2.a_2();
    builder.a(getLocationRequest(activity));
    e_2 settings = builder.b();
    // Settings check only; a success result is ignored and only status 6 is acted on.
    d_2.b(activity).n(settings).c(new c_2<f_2>() {
      @Override
      public void onComplete(g_2<f_2> task) {
        try {
          f_2 response = task.n(ApiException.class);
        } catch (ApiException exception) {
          switch (exception.a()) {
            // Status 6 is the only case that can be resolved by showing the user a dialog; every
            // other failure is dropped silently.
            case 6:
              try {
                // asks the user to change the location settings
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                // The result arrives in the activity's onActivityResult under request code 945, so
                // that handler must match this number.
                resolvable.b(activity, 945);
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
   * Shared by check and start so the settings check validates exactly the request that is later
   * registered.
   */
  private static LocationRequest getLocationRequest(Context context) {
    LocationRequest locationRequest = LocationRequest.d();
    locationRequest.K(100);
    // The minimum displacement between updates comes from the user's settings, so changing it
    // needs a restart of updates.
    locationRequest.O(FDUser.getInstance(context).getLocationUpdatesMeters(context));
    locationRequest.r(1000);
    locationRequest.E(2000);
    return locationRequest;
  }
  private Context context;
  private final FDLocationManagerCallback fdLocationManagerCallback;

  private int state;
  private boolean running;
  private a_2 locationManager;

  FDLocationManager(FDLocationManagerCallback fdLocationManagerCallback) {
    this.fdLocationManagerCallback = fdLocationManagerCallback;
  }
  private void onLocationChanged(Location location) {
    // Fixes under 65 metres of accuracy count as good; anything at 65 or above is bad.
    if (location.getAccuracy() < 65) {
      setState(STATE_GOOD_LOCATION);
    } else {
      setState(STATE_BAD_LOCATION);
    }
    fdLocationManagerCallback.update(location);

    Intent intent = new Intent("FD_ACTION_NEW_LOCATION");
    // Restricting the broadcast to this package keeps location data inside the app.
    intent.setPackage(context.getPackageName());
    intent.putExtra("location", location);
    context.sendBroadcast(intent);
  }
  private void setState(int state) {
    // Callback and broadcast fire only on a real change, so repeated fixes of the same quality
    // cause no extra traffic.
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
    onLocationChanged(result.d());
  }
  /**
   * Calling start again while running does nothing, so a new context is ignored until stop has
   * been called.
   */
  public void start(Context context) {
    if (running) {
      return;
    }
    this.context = context;
    running = true;
    // Reports NO_LOCATION before the first fix arrives, so listeners start from a known state.
    setState(STATE_NO_LOCATION);

    locationManager = d_2.a(context);
    LocationRequest locationRequest = getLocationRequest(context);

    try {
      // Updates are delivered on a dedicated thread, so onLocationResult and both callbacks run
      // off the main thread.
      HandlerThread handlerThread = new HandlerThread("FD_LOCATION_HANDLER");
      handlerThread.start();
      locationManager.o(locationRequest, this, handlerThread.getLooper()).e(new com.google.android.gms.tasks.d_2() {
        @Override
        public void onFailure(Exception e) {
          com.google.firebase.crashlytics.c_2.a().c(e);
        }
      }).a(new com.google.android.gms.tasks.b_2() {
        @Override
        public void onCanceled() {
          com.google.firebase.crashlytics.c_2.a().c(new Error("Locations got canceled"));
        }
      });
    } catch (SecurityException e) {
      e.printStackTrace();
      com.google.firebase.crashlytics.c_2.a().c(e);
    }
  }
  /**
   * Does nothing when not running; running is reset even if removing updates throws.
   */
  void stop() {
    if(!running) {
      return;
    }
    try {
      if(locationManager != null) {
        locationManager.n(this);
      }
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    running = false;
  }
  public void end() {
  }
  interface FDLocationManagerCallback {
    void update(Location l);
    void updateState(int state);
  }
}
