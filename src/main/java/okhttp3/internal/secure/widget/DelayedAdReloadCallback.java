/*
 * Once an interstitial ad closes, whether or not it was shown, this posts ReloadRunnable to run
 * five seconds later.
 */
package okhttp3.internal.secure.widget;

import android.os.Handler;

import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class DelayedAdReloadCallback implements InterstitialAdManager.AdClosedCallback {
    DelayedAdReloadCallback() {
    }

    @Override
    public void onResult(boolean adShown) {
        new Handler().postDelayed(ReloadRunnable.INSTANCE, 5000L);
    }
}
