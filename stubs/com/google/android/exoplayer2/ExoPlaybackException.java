/* Stand-in for ExoPlayer's ExoPlaybackException: why playback failed; see README. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
