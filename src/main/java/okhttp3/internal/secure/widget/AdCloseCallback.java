/*
 * Whenever an interstitial closes, whatever its result, it asks InterstitialAdManager to load the
 * next ad.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class AdCloseCallback implements InterstitialAdManager.AdClosedCallback {

    AdCloseCallback() {
    }

    @Override
    public void onResult(boolean result) {
       InterstitialAdManager.loadAd();
    }
}
