package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no ad network here): every event does nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
