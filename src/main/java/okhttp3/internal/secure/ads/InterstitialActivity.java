/*
 * Requests an interstitial with the app config's first interstitial unit id as soon as the
 * activity is created. No content view is set.
 */
package okhttp3.internal.secure.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.settings.Prefs;

import okhttp3.internal.secure.widget.BaseActivity;

/**
 * Loads one interstitial; AdActivityListener shows it once loaded and finishes this activity.
 */
public class InterstitialActivity extends BaseActivity {
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Prefs.getAppConfig().getInterstitial1Id());
        interstitialAd.setAdListener(new AdActivityListener(this));
        // A new default request is built on each create.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
