/*
 * Passes the events of the shared interstitial to InterstitialAdManager.callback. A click reports
 * true, a close reports false and clears the callback, and a load failure reports false.
 */
package okhttp3.internal.secure.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    InterstitialAdListener() {
    }

    /**
     * A click is followed later by a close, so the same callback can receive true and then false.
     */
    public void onAdClicked() {
        super.onAdClicked();
        if (InterstitialAdManager.callback != null) {
            InterstitialAdManager.callback.onResult(true);
        }

    }

    public void onAdClosed() {
        InterstitialAdManager.AdClosedCallback closed = InterstitialAdManager.callback;
        // Cleared first, so a failed load after the close does not reach the callback.
        InterstitialAdManager.callback = null;
        if (closed != null) {
            closed.onResult(false);
        }
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("AdLoadedFailed", ""+errorCode);

        if (InterstitialAdManager.callback != null) {
            InterstitialAdManager.callback.onResult(false);
        }

    }
}
