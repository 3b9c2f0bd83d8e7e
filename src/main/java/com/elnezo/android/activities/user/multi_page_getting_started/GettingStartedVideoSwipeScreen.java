/*
 * Holds one onboarding page: a headline string resource id, a fallback drawable resource id and a
 * video URL.
 */
package com.elnezo.android.activities.user.multi_page_getting_started;

public class GettingStartedVideoSwipeScreen {
    public int healineRes;
    public int fallbackRes;
    public String videoUrl;

    public GettingStartedVideoSwipeScreen(int healineRes, int fallbackRes, String videoUrl) {
        this.healineRes = healineRes;
        this.fallbackRes = fallbackRes;
        this.videoUrl = videoUrl;
    }
}
