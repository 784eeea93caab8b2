package okhttp3.internal.secure.widget;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import app.settings.Prefs;
import okhttp3.internal.secure.ads.BannerAdLoader;

/**
 * Loads the bottom banner into MainActivity's banner container and hands the loader back to the
 * activity.
 */
final class AdLoadRunnable implements Runnable {
    final MainActivity activity;

    AdLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ads off: no banner is requested.
        if (!Prefs.shouldShowAds()) return;
        BannerAdLoader loader = new BannerAdLoader(activity, Prefs.getAppConfig().getBanner1Id(), AdSize.BANNER)
                .setContainer((LinearLayout) activity.findViewById(com.ace.freevpn.R.id.banner_container));
        loader.load();
        MainActivity.setBottomBanner(activity, loader);
    }
}
