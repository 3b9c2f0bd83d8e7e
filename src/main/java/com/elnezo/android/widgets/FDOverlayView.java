/*
 * Shows a collapsible overlay panel with live figures for the current GPS track: field name, crop,
 * processed area, working time, loads and total track time. When the view is attached it loads the
 * track and its non-deleted areas from Realm, and it refreshes whenever those areas change and
 * once per second while the panel is open. A tap on the touch area slides the panel in or out and
 * reports the new state to a ToggleListener. Each instance owns an FDContext that it opens in init
 * and closes on detach. The open or closed state is static, so every instance shares it.
 */
package com.elnezo.android.widgets;

import android.app.Application;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.MapOverlayBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Timer;
import java.util.TimerTask;

public class FDOverlayView extends RelativeLayout {

    private Timer timer;
    private boolean landscape;
    /**
     * Static, so it is shared by all instances: a recreated overlay opens or closes the same way
     * the last one did, and each tap or adjustVisibility call changes it for every overlay.
     */
    private static boolean visible = false;

    /**
     * Non-deleted area records of the current track, kept as live Realm results so that their
     * change listener can trigger refreshes.
     */
    private RealmResults<DynamicRealmObject> bdm_gps_track_areas;

    private MapOverlayBinding binding;

    private FDContext fdContext;

    private ToggleListener toggleListener;
    private DynamicRealmObject track;

    public FDOverlayView(Application application) {
        super(application);
        init(application);
    }

    public FDOverlayView(Application application, AttributeSet attrs) {
        super(application, attrs);
        init(application);
    }

    public FDOverlayView(Application application, AttributeSet attrs, int defStyle) {
        super(application, attrs, defStyle);
        init(application);
    }

    /**
     * Inflates map_overlay straight into this layout and opens the FDContext that every Realm
     * query in this class uses.
     */
    private void init(Application application) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), com.elnezo.android.R.layout.map_overlay, this, true);

        fdContext = new FDContext(application);

        binding.toucharea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared state first, so that adjustVisibility stores and applies the
                // new value.
                visible = !visible;

                adjustVisibility(visible, true);
            }
        });
        binding.container.setBackgroundColor(getResources().getColor(com.elnezo.android.R.color.colorWhiteOverlay));

        // Applies the stored state without a slide. At this point landscape is still false,
        // because it is only read in onAttachedToWindow, so any animation started here runs
        // vertically.
        adjustVisibility(visible, false);
    }

    /**
     * Does nothing without a track. Otherwise it queries the areas whose gpsTrackId matches the
     * track id and have no deleted value, then draws at once instead of waiting for the first
     * change.
     */
    private void calculateTrackAreas() {
        if (track == null) return;

        bdm_gps_track_areas = fdContext.getRealm().where("bdm_gps_track_area").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        // Clears old listeners on these results so that a single listener triggers updateUi.
        bdm_gps_track_areas.removeAllChangeListeners();
        bdm_gps_track_areas.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> element) {
                updateUi();
            }
        });

        updateUi();
    }

    /**
     * Fills the panel from the chosen area and its field, then sets the total track time. It is
     * called by the area change listener, by the one-second timer and by calculateTrackAreas.
     */
    private void updateUi() {
        try {
            // Skips work while the view or an ancestor is hidden, or while no track is set. Timer
            // ticks can still arrive in those states.
            if (!this.isShown()) return;
            if (track == null) return;

            DynamicRealmObject largestArea = null;
            if (bdm_gps_track_areas != null && !bdm_gps_track_areas.isEmpty()) {
                // An area flagged isCurrent takes priority over the time-based choice below.
                largestArea = bdm_gps_track_areas.where().equalTo("isCurrent", true).findFirst();
                if (largestArea == null) {
                    // The first area is the fallback when no area has any recorded point time.
                    largestArea = bdm_gps_track_areas.first();

                    // get latest area
                    double lastRecordTime = Double.MIN_VALUE;
                    // For each area, looks up the bdm_gps_rec rows whose ids are listed in its
                    // points string and takes their maximum time. The area with the newest record
                    // wins. For example, with maxima of 100 and 250, the second area is chosen.
                    for (DynamicRealmObject area : bdm_gps_track_areas) {
                        Number maxTime = fdContext.getRealm().where("bdm_gps_rec").in("id",
                                fdContext.getDefinition().splitArray(area.getString("points"))).max("time");
                        if (maxTime != null && maxTime.doubleValue() > lastRecordTime) {
                            lastRecordTime = maxTime.doubleValue();
                            largestArea = area;
                        }
                    }
                }

                DynamicRealm realm = fdContext.getRealm();
                FDObjectDefinition definition = fdContext.getDefinition();

                // The chosen area's field supplies the name, crop and field group.
                DynamicRealmObject field = realm.where("bdm_field").equalTo("id", largestArea.getString("fieldId")).findFirst();
                String crop = definition.getString(field, "cropId.name");
                if (crop == null) crop = "";
                else crop = " (" + crop + ")";

                String fieldGroup = definition.getString(field, "fieldGroupId.mfa");
                // The group is shown as a prefix only when it is present and not "0". For example,
                // group "12", name "North" and crop "Corn" give "12 North (Corn)". Group "0" gives
                // "North (Corn)".
                if (fieldGroup != null && !"0".equals(fieldGroup)) fieldGroup += " ";
                else fieldGroup = "";

                String txt = fieldGroup + definition.getString(field, "name") + crop;
                binding.overlayField.setText(txt);
                binding.overlayFlaeche.setText(WidgetUtils.parseDecimal(largestArea.getFloat("processedArea")) + " ha");
                // The displayed working time is the sum of working time and down time.
                binding.overlayWorkingTime.setText(WidgetUtils.getWorkingtime(largestArea.getInt("workingTime") + largestArea.getInt("downTime")));

                float load = 0;
                // Loads count only when the track has loadsEnabled. With a manual override, the
                // value is summed from the track-field record for this track and field that is not
                // deleted and not removed (removed false or null). Otherwise it is read from the
                // area's loads value, and a null value leaves it at 0.
                if (track.hasField("loadsEnabled") && track.getBoolean("loadsEnabled")) {
                    if (track.hasField("loadsManualOverride") && track.getBoolean("loadsManualOverride")) {
                        if (field != null) {
                            load = FDTrack.getLoadSum(realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id"))
                                                             .equalTo("fieldId", field.getString("id"))
                                                             .isNull("deleted")
                                                             .beginGroup()
                                                                .equalTo("removed", false)
                                                                .or().isNull("removed")
                                                             .endGroup()
                                                             .findFirst(), track, realm);
                        }
                    } else {
                        if (!largestArea.isNull("loads")) {
                            load = largestArea.getFloat("loads");
                        }
                    }
                }

                // Changes visibility only when the state actually flips, so once-per-second
                // refreshes do not reset views that are already in place. A load of zero or less
                // hides the row.
                if (load == 0 && binding.overlayLoads.getVisibility() != GONE) {
                    binding.overlayLoads.setVisibility(GONE);
                    binding.overlayLoadsHeader.setVisibility(GONE);
                } else if (load > 0 && binding.overlayLoads.getVisibility() == GONE) {
                    binding.overlayLoads.setVisibility(VISIBLE);
                    binding.overlayLoadsHeader.setVisibility(VISIBLE);
                }

                if (load > 0) binding.overlayLoads.setText(WidgetUtils.parseDecimal(load));
            } else {
                binding.overlayField.setText("");
                binding.overlayFlaeche.setText("");
                binding.overlayWorkingTime.setText("--:--:--");
                binding.overlayLoads.setVisibility(GONE);
                binding.overlayLoadsHeader.setVisibility(GONE);
            }

            if (track == null) return;
            // GPS records of the track sorted by nr, so first and last are the start and end of
            // the recording.
            RealmResults<DynamicRealmObject> results = fdContext.getRealm().where("bdm_gps_rec").equalTo("trackId", track.getString("id")).sort("nr").findAll();
            if (results == null || results.isEmpty()) {
                binding.overlayTime.setText("--:--:--");
            } else {
                // A finished track shows the span between its last and first record times. While
                // recording, it shows the current Unix time stamp minus the first record time.
                // Both values are cast to long, which truncates any fraction.
                if (!((FDApplication)fdContext.getContext()).isRecording()) {
                    binding.overlayTime.setText(WidgetUtils.getWorkingtime((long)(results.last().getDouble("time") - results.first().getDouble("time"))));
                } else {
                    binding.overlayTime.setText(WidgetUtils.getWorkingtime((long)(Util.getUnixTimeStamp() - results.first().getDouble("time"))));
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException, which Realm raises when a closed instance or an
            // invalidated object is used, is only logged, so a late refresh does not crash the
            // view.
            e.printStackTrace();
        }
    }

    /**
     * Stores the requested state in the shared flag, starts or stops the refresh timer, and slides
     * the container in or out. Returns at once when the container already matches.
     */
    public void adjustVisibility(final boolean visible, boolean animate) {
        this.visible = visible;

        // This check also stops a second timer from starting while the panel is already visible.
        if (visible == (binding.container.getVisibility() == VISIBLE)) return;

        if (visible) {
            // The Timer fires immediately and then every 1000 ms on its own background thread.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Posts to the view's UI thread because views may only be changed there, not
                    // from the Timer thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateUi();
                        }
                    });
                }
            }, 0, 1000);
        } else if (timer != null) {
            // Stops future ticks and drops queued tasks. The field keeps the cancelled Timer until
            // onDetachedFromWindow clears it.
            timer.cancel();
            timer.purge();
        }

        // Measured sizes are 0 before the first layout pass, which turns the slide into a no-op
        // move.
        int height = binding.container.getHeight();
        int width = binding.container.getWidth();

        Animation animation;
        // In landscape the panel slides horizontally from or to its own width off the left edge.
        // In portrait it slides vertically from or to its own height above the top edge.
        if (visible && landscape) {
            animation = new TranslateAnimation(-width, 0, 0, 0);
        } else if (!visible && landscape) {
            animation = new TranslateAnimation(0, -width, 0, 0);
        } else if (visible) {
            animation = new TranslateAnimation(0, 0, -height, 0);
        } else {
            animation = new TranslateAnimation(0, 0, 0, -height);
        }

        setDrawingCacheEnabled(true);
        // A zero duration still calls the listener below, so the state change without animation
        // follows the same path.
        animation.setDuration(animate ? 500 : 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Becomes visible at the start so the slide-in can be seen. Hiding waits for
                // onAnimationEnd so the slide-out can be seen.
                if (visible) binding.container.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!visible) binding.container.setVisibility(GONE);
                // setToggleListener must already have been called when any animation ends,
                // including the one started from init.
                toggleListener.toggle(visible);

                // Portrait uses expand-less and expand-more icons. Landscape uses a left chevron
                // when open and a next arrow when closed.
                if (visible && !landscape) binding.toggle.setImageDrawable(WidgetUtils.getDrawable(getContext(), com.elnezo.android.R.drawable.ic_expand_less_black_24dp));
                else if (!visible && !landscape) binding.toggle.setImageDrawable(WidgetUtils.getDrawable(getContext(), com.elnezo.android.R.drawable.ic_expand_more_black_24dp));
                else if (visible) binding.toggle.setImageDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_chevron_left_black_24dp));
                else binding.toggle.setImageDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_navigate_next_black_24dp));


                clearAnimation();
            }
        });
        startAnimation(animation);
    }

    /**
     * Height of the inner container, which is 0 before layout or while it is GONE. getInnerWidth
     * works the same way for the width.
     */
    public int getInnerHeight() {
        return binding.container.getHeight();
    }

    public int getInnerWidth() {
        return binding.container.getWidth();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Orientation is read here, so it only affects animations started after attachment.
        landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!isInEditMode()) {
            // Not in the layout editor: loads the current track and starts watching its areas.
            track = FDCurrentActivity.getTrack(fdContext);
            calculateTrackAreas();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the refresh timer and clears the reference, so a later adjustVisibility creates a
        // fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (!isInEditMode()) {
            track = null;
            // Closes the FDContext that was opened in init.
            fdContext.close();
        }
    }

    /**
     * Reuses the overlay to show a note: a null, missing or blank userComment closes the panel and
     * clears the text, while any other comment opens the panel and shows the comment in the field
     * line.
     */
    public void setNote(DynamicRealmObject note) {
        if (note == null || note.getString("userComment") == null || note.getString("userComment").trim().isEmpty()) {
            adjustVisibility(false, true);
            binding.overlayField.setText("");
        } else {
            adjustVisibility(true, true);
            binding.overlayField.setText(note.getString("userComment"));
        }
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * A null track blanks all labels and hides the loads row before it is stored.
     */
    public void setTrack(DynamicRealmObject track) {

        if (track == null) {
            binding.overlayField.setText("");
            binding.overlayFlaeche.setText("");
            binding.overlayWorkingTime.setText("--:--:--");
            binding.overlayLoadsHeader.setVisibility(GONE);
            binding.overlayLoads.setVisibility(GONE);
            binding.overlayTime.setText("--:--:--");
        }

        this.track = track;

        // With a null track this returns early, so no new area query is made.
        calculateTrackAreas();
    }
}
