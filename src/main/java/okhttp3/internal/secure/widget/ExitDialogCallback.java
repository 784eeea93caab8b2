/*
 * Exit dialog choices for MainActivity. Confirming finishes the activity. Cancelling preloads an
 * interstitial, but only when ads are enabled and the user's ad level is 0.
 */
package okhttp3.internal.secure.widget;

import app.dialog.RatingDialog;
import app.settings.Prefs;
import okhttp3.internal.secure.ads.InterstitialAdManager;

public final class ExitDialogCallback implements RatingDialog.ChoiceListener {

    final MainActivity owner;

    ExitDialogCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
       this.owner.finish();
    }

    @Override
    public void onCancel() {
       if(Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 0) {
          InterstitialAdManager.loadAd();
       }

    }
}
