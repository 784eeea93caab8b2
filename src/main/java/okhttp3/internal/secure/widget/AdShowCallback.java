/*
 * OK listener for a message dialog. If Prefs allows ads, it initializes the interstitial manager
 * and shows an ad, then loads another once that one closes.
 */
package okhttp3.internal.secure.widget;

import app.dialog.MessageDialog;
import app.settings.Prefs;
import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class AdShowCallback implements MessageDialog.OkListener {

    AdShowCallback() {
    }

    @Override
    public void onOk() {
       if(Prefs.shouldShowAds()) {
          InterstitialAdManager.init();
          InterstitialAdManager.showInterstitial(new AdCloseCallback());
       }

    }
}
