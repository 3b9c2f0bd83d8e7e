/* Stand-in for Google Maps' SupportMapFragment (play-services-maps can't run here): an androidx
 * Fragment showing a plain View that owns the stand-in GoogleMap. The view tells the map its size
 * and turns taps, long presses and drags into map clicks and camera moves. getMapAsync hands the
 * map over on the main looper once the view exists. See README. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface view = new MapSurface(inflater.getContext());
        if (map == null) {
            map = new GoogleMap(view);
        } else {
            map.setView(view);
        }
        view.map = map;
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
        return view;
    }

    /**
     * Unlike Google's SupportMapFragment, which throws IllegalStateException when getMapAsync is
     * called off the main thread, this stub has no thread check; the callback still runs on the
     * main looper.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }

    private static final class MapSurface extends View {
        private final GestureDetector gestures;
        GoogleMap map;

        MapSurface(Context context) {
            super(context);
            // Only taps, long presses and one-finger drags reach the map here; unlike Google Maps,
            // this stub has no pinch or double-tap zoom, fling or rotate gesture.
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.click(new Point(Math.round(e.getX()), Math.round(e.getY())));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    map.longClick(new Point(Math.round(e.getX()), Math.round(e.getY())));
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    map.scrollBy(distanceX, distanceY);
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            map.onViewSized();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }
}
