/*
 * Listener for the interstitial ad of InterstitialActivity, which ends that activity in every
 * outcome except a show that throws. A loaded ad is shown at once. Closing the ad finishes the
 * activity with RESULT_CANCELED. A load failure can first launch the custom-ad activity Ca, and
 * the activity always finishes afterwards.
 */
package okhttp3.internal.secure.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import app.model.AdItem;
import app.settings.Prefs;

import com.cyvivio.core.App;

class AdActivityListener extends AdListener {
    final InterstitialActivity activity;

    AdActivityListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdClosed() {
        super.onAdClosed();
        Intent result = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, result);
        activity.finish();
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("A F", ""+errorCode);

        try {
            // A setting of 0 turns the fallback off. The return still passes through finally, so
            // the activity still finishes.
            if (Prefs.getAppConfig().getShowMyAdvert() == 0)return;

            AdItem item = Prefs.getRandomCustomAd();
            if (item == null || TextUtils.isEmpty(item.adId)) {
                return;
            }
            // App.context is not an activity, so NEW_TASK is required to start Ca from it.
            Intent intent = new Intent(App.context, Ca.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);
        }catch (Exception ignored){}
        finally {
            activity.finish();
        }



    }

    public void onAdLoaded() {
        try {
            // If show throws, the exception is swallowed and the activity stays open with no ad.
            this.activity.interstitialAd.show();
        } catch (Exception ignored) {
        }
    }
}
