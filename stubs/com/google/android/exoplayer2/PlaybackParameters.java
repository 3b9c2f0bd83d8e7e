/* Stand-in for ExoPlayer's PlaybackParameters, named by Player.EventListener only; see README. */
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
