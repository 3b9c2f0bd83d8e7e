/*
 * Shows one page of a swipeable getting-started sequence: a headline and a looping video fetched
 * from a URL, with a still fallback image shown until the video has loaded. newInstance copies the
 * page's data from the adapter into the fragment arguments, and onViewCreated reads it back to
 * build the view and an ExoPlayer instance. The hosting activity is remembered between onAttach
 * and onDetach so that a click can advance to the next page. A new player is created for each view
 * and released in onDestroyView.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.elnezo.android.R;
import com.elnezo.android.activities.user.multi_page_getting_started.GettingStartedVideoAdapter;
import com.elnezo.android.activities.user.multi_page_getting_started.GettingStartedVideoSwipeScreen;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayerFactory;

public class GettingStartedVideoFragment extends Fragment implements View.OnClickListener {
    private MultiPageGettingStartedActivity multiPageGettingStartedActivity;
    private View rootView;
    private boolean videoLoaded;
    private SimpleExoPlayer player;

    /**
     * Only ints and a string are stored in the Bundle, so the page can be rebuilt from its
     * arguments after recreation without keeping the adapter.
     */
    public static GettingStartedVideoFragment newInstance(GettingStartedVideoAdapter adapter, int position) {
        GettingStartedVideoFragment fragment = new GettingStartedVideoFragment();
        GettingStartedVideoSwipeScreen swipeScreen = adapter.getSwipeScreen(position);

        Bundle args = new Bundle();
        // The key spelling must match the getInt call in onViewCreated exactly, or the headline
        // lookup will not find the stored value.
        args.putInt("healineRes", swipeScreen.healineRes);
        args.putInt("fallbackRes", swipeScreen.fallbackRes);
        args.putInt("position", position);
        args.putString("videoUrl", swipeScreen.videoUrl);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Any other host leaves the field null; it is set only for the multi-page activity.
        if (context instanceof MultiPageGettingStartedActivity) {
            this.multiPageGettingStartedActivity = (MultiPageGettingStartedActivity) context;
        }

        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Advances the hosting activity's sequence, using the reference stored in onAttach.
        multiPageGettingStartedActivity.next();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_getting_started_video, container, false);

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.player != null) {
            // Frees the player's resources; a new player is created if the view is built again.
            this.player.release();
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to an activity it has left.
        this.multiPageGettingStartedActivity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatImageView imageView = this.rootView.findViewById(R.id.player_view_fallback);
        // The fallback is shown first, and the listener below hides it once loading finishes.
        imageView.setBackgroundResource(this.getArguments().getInt("fallbackRes"));

        PlayerView playerView = this.rootView.findViewById(R.id.player_view);

        // A new player is made for each view, and videoLoaded is reset with it so the swap below
        // happens once for this player.
        player = ExoPlayerFactory.newSimpleInstance(getContext());
        videoLoaded = false;

        playerView.setPlayer(player);
        // Without playback controls, the video behaves like an animated background.
        playerView.setUseController(false);

        // The user agent for the HTTP requests that fetch the video is built from the given
        // application name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "com.elnezo.android"));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(this.getArguments().getString("videoUrl")));

        // Because play-when-ready is set before prepare, playback starts as soon as enough data is
        // buffered.
        player.setPlayWhenReady(true);
        player.setRepeatMode(2);
        player.prepare(mediaSource);

        AppCompatTextView headlineView = this.rootView.findViewById(R.id.title);
        // healineRes holds a string resource id, so setText resolves it to text.
        headlineView.setText(this.getArguments().getInt("healineRes"));

        // show the video instead of the fallback image once it has finished loading
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                // The loading flag can switch on and off more than once; videoLoaded makes the
                // swap happen only the first time loading stops.
                if (!isLoading && !videoLoaded) {
                    videoLoaded = true;
                    // The player view becomes visible, and the fallback is taken out of layout
                    // with GONE so it no longer takes space.
                    playerView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            }
        });
    }
}
