/*
 * Stand-in for the ad service, which cannot be reached here: a Robolectric shadow of the ad
 * views' base class that keeps the request it is given instead of sending it, and records
 * whether the view was last resumed, paused or destroyed.
 */
package com.google.android.gms.ads;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(className = "com.google.android.gms.ads.BaseAdView", isInAndroidSdk = false)
public class ShadowBaseAdView extends ShadowViewGroup {
    private AdRequest request;
    private String state = "created";

    @Implementation
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    @Implementation
    public void resume() {
        state = "resumed";
    }

    @Implementation
    public void pause() {
        state = "paused";
    }

    @Implementation
    public void destroy() {
        state = "destroyed";
    }

    public AdRequest getRequest() {
        return request;
    }

    public String getState() {
        return state;
    }
}
