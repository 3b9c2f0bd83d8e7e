/* Stand-in for ExoPlayer's TrackSelectionArray, named by Player.EventListener only; see README. */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
