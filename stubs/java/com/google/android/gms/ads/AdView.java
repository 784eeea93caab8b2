package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner AdView (no ad network here): each load posts
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener, or onAdLoaded under MobileAds.setTestFill.
 */
public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (MobileAds.testFill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void pause() {
        // No banner refresh runs in the stand-in, so there is nothing to hold.
    }

    public void resume() {
        // No banner refresh runs in the stand-in, so there is nothing to restart.
    }

    /**
     * Drops pending load results and the listener.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
