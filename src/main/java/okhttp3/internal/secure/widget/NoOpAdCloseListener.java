/*
 * Ad-closed callback that ignores its result. It is for showing an interstitial when nothing needs
 * to happen afterwards.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class NoOpAdCloseListener implements InterstitialAdManager.AdClosedCallback {

    NoOpAdCloseListener() {
    }

    @Override
    public void onResult(boolean result) {
    }
}
