/*
 * When an interstitial is dismissed, whatever the result, it asks InterstitialAdManager to load
 * another ad.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class AdDismissCallback implements InterstitialAdManager.AdClosedCallback {

    AdDismissCallback() {
    }

    @Override
    public void onResult(boolean result) {
       InterstitialAdManager.loadAd();
    }
}
