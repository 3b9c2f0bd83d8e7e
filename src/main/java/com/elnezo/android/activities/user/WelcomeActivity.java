/*
 * Shows the welcome screen with login and register buttons over a looping background video played
 * in an ExoPlayer view. A local fallback drawable fills the background first. The player listener
 * swaps the player view in once loading first stops while the player is not idle, and otherwise
 * leaves the fallback in place. Each button opens its screen and finishes this activity. The
 * player is created in onCreate and released in onDestroy.
 */
package com.elnezo.android.activities.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityWelcomeBinding;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class WelcomeActivity extends AppCompatActivity {


    private static final String TAG = "WelcomeActivity";
    private ActivityWelcomeBinding binding;
    private SimpleExoPlayer player;
    /**
     * Set once the player view has replaced the fallback and never reset, so the swap happens at
     * most once per activity instance.
     */
    private boolean videoLoaded = false;

    /**
     * open login screen
     *
     * @param view clicked button
     */
    private void openLoginScreen(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish() drops the welcome screen from the back stack, so pressing back on the login
        // screen does not return here; openRegisterScreen follows the same pattern.
        finish();
    }

    /**
     * open register screen
     *
     * @param view clicked button
     */
    private void openRegisterScreen(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome); // set layout
        binding.login.setOnClickListener(this::openLoginScreen);
        binding.register.setOnClickListener(this::openRegisterScreen);

        // set default background if video load fails
        Uri drawableUri = Uri.parse("android.resource://com.elnezo.android/drawable/default_welcome_background");
        // try-with-resources closes the stream; a missing resource or a read failure is only
        // printed, which leaves the fallback view without this drawable.
        try (InputStream drawableStream = getContentResolver().openInputStream(drawableUri)) {
            Drawable drawable = Drawable.createFromStream(drawableStream, drawableUri.toString());
            binding.fallbackBackground.setBackgroundDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // setup player
        player = ExoPlayerFactory.newSimpleInstance(this);
        binding.playerView.setPlayer(player);
        // Hides the playback controls, so the video serves only as a background.
        binding.playerView.setUseController(false);
        // load media source
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.elnezo.android"));
        // A progressive source plays one plain media file rather than an adaptive stream.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse("https://media.fieldapp.example/mobile-app-content/welcome_screen_background_short.mp4"));
        // setup listener
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Swaps views once, on the first time loading stops without a failure; videoLoaded
                // keeps later loading cycles of the repeating clip from repeating the swap.
                if (!isLoading && !videoLoaded && player.getPlaybackState() != Player.STATE_IDLE) {
                    videoLoaded = true;
                    binding.playerView.setVisibility(View.VISIBLE);
                    binding.fallbackBackground.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

        });

        // setup player
        player.setPlayWhenReady(true);
        // Playback starts on its own once buffered, and REPEAT_MODE_ALL loops the clip, which
        // keeps producing the loading changes that videoLoaded guards against.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // prepare begins loading, and it comes after the listener is attached so the first loading
        // change is not missed.
        player.prepare(videoSource);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's decoders and network resources; without it they would
        // outlive the activity.
        if (player != null) {
            player.release();
        }

    }


}
