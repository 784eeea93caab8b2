/*
 * Shared Runnable that initializes InterstitialAdManager and then loads an ad, so loading starts
 * only after setup.
 */
package okhttp3.internal.secure.widget;

import okhttp3.internal.secure.ads.InterstitialAdManager;

final class InitRunnable implements Runnable {
    public static final InitRunnable INSTANCE = new InitRunnable();
    @Override
    public final void run() {
        InterstitialAdManager.init();
        InterstitialAdManager.loadAd();
    }
}
