/* Stand-in for ExoPlayer's MediaSource: the media a player is prepared with; see README. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    Uri getUri();

    /** The user agent to send with requests for the media. */
    String getUserAgent();
}
