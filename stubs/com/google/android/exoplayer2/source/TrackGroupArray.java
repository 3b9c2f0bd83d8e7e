/* Stand-in for ExoPlayer's TrackGroupArray, named by Player.EventListener only; see README. */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
