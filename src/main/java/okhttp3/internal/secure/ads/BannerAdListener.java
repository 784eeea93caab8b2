package okhttp3.internal.secure.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the banner's container when the banner fails to load.
 */
final class BannerAdListener extends AdListener {
    final BannerAdLoader loader;

    BannerAdListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("B F", ""+errorCode);
        try {
            // The container is the banner's parent.
            ((View) loader.getAdView().getParent()).setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
