/*
 * Static holder for one AdMob interstitial. init creates it once and starts a load, and loadAd
 * requests an ad only when none is loaded or loading. showInterstitial shows a loaded ad and
 * leaves the callback for InterstitialAdListener. Otherwise it tries the custom-ad activity and
 * reports false at once. That fallback is also throttled by a configured interval.
 */
package okhttp3.internal.secure.ads;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.model.AdItem;
import app.settings.Prefs;

import com.cyvivio.core.App;

public class InterstitialAdManager {
    private static InterstitialAd interstitialAd;

    /**
     * Measured in seconds since the epoch. Only launchAdActivity reads and writes it.
     */
    public static long lastShownTime = 0;

    /**
     * Set only when a network ad is shown and read by InterstitialAdListener. It is cleared when
     * that ad closes.
     */
    static AdClosedCallback callback;

    public static void showInterstitial(AdClosedCallback callback) {
        try {
            if (!Prefs.shouldShowAds()) {
                if (callback != null) callback.onResult(false);
                return;
            }

            if (interstitialAd == null || !interstitialAd.isLoaded()) {
                launchAdActivity();
                if (callback != null) callback.onResult(false);
            }else {
                InterstitialAdManager.callback = callback;
                interstitialAd.show();
            }

        }catch (Exception ignored){}
    }

    public static void init() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(App.context);
            // The ad unit id is read only on the first init. Later config changes do not affect
            // it.
            interstitialAd.setAdUnitId(Prefs.getAppConfig().getInterstitial1Id());
            interstitialAd.setAdListener(new InterstitialAdListener());
            loadAd();
        }
    }

    public static boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void loadAd() {
        if (!Prefs.shouldShowAds())return;
        if (interstitialAd == null)return;
        if (interstitialAd.isLoading() || interstitialAd.isLoaded())return;

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    public static void launchAdActivity(){
        if (Prefs.getAppConfig().getShowMyAdvert() == 0)return;

        // Example: with an interval of 60, a lastShownTime of 1000 and now at 1030, 30 is less
        // than 60, so the method returns.
        long now = System.currentTimeMillis()/1000;
        if (now - lastShownTime < Prefs.getAppConfig().getMyAdvertInterval()) return;

        // The time is stamped before the ad is checked, so a missing custom ad still uses up the
        // interval.
        lastShownTime = now;

        try {
            AdItem item = Prefs.getRandomCustomAd();
            if (item == null || TextUtils.isEmpty(item.adId)) {
                return;
            }
            Intent intent = new Intent(App.context, Ca.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);
        }catch (Exception ignored){}

    }

    public interface AdClosedCallback {
        /**
         * The value is true only for a click. Closes, failed loads and skipped shows all report
         * false.
         */
        void onResult(boolean isClicked);
    }
}
