/* Stand-in for ExoPlayer's Timeline, named by Player.EventListener only; see README. */
package com.google.android.exoplayer2;

public class Timeline {
}
