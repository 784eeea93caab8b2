/*
 * Used by ServerListCallback for the interstitial shown after a refresh. When the ad closes,
 * whatever the result, it loads the next ad.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

class ReloadAdCallback implements InterstitialAdManager.AdClosedCallback {

    final ServerListCallback owner;

    ReloadAdCallback(ServerListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
       InterstitialAdManager.loadAd();
    }
}
