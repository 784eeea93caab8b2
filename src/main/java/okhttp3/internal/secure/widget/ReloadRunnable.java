/*
 * Shared Runnable that only loads the next interstitial ad, without init; DelayedAdReloadCallback
 * posts it after a delay.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

final class ReloadRunnable implements Runnable {
    public static final ReloadRunnable INSTANCE = new ReloadRunnable();
    @Override
    public final void run() {
        InterstitialAdManager.loadAd();
    }
}
