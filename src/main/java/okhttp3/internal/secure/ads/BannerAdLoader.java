/*
 * Creates an AdMob banner inside a container supplied by the caller. Call setContainer before
 * load, because load returns false and creates nothing while the container is null. Each
 * successful load adds a new AdView to the container and replaces the one returned by getAdView,
 * which is null until the first load.
 */
package okhttp3.internal.secure.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {
    private Context context;
    private String adUnitId;
    private com.google.android.gms.ads.AdSize adSize;
    private AdView adView;
    private LinearLayout container;

    private AdListener listener = new BannerAdListener(this);


    public BannerAdLoader(Context context, String adUnitId, com.google.android.gms.ads.AdSize adSize) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    public AdView getAdView() {
        return adView;
    }

    public BannerAdLoader setContainer(LinearLayout container) {
        this.container = container;
        return this;
    }

    public boolean load() {
        if (container == null)return false;

        AdView bannerAd = new AdView(context);
        bannerAd.setAdUnitId(adUnitId);
        container.addView(bannerAd);

        // AdMob requires the size to be set before loadAd is called.
        bannerAd.setAdSize(adSize);
        bannerAd.setAdListener(listener);

        AdRequest request = new AdRequest.Builder().build();
        // The request is asynchronous. The method returns true once the request is issued, not
        // when an ad arrives, and the results go to listener.
        bannerAd.loadAd(request);

        this.adView = bannerAd;
        return true;
    }
}
