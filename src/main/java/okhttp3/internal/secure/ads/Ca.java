/*
 * Full-screen activity for the app's own image ads. On creation it picks a random custom ad from
 * Prefs and finishes at once if there is none or its id is empty. Otherwise Glide loads the ad's
 * image into the view. Tapping the image calls openAdLink, and the close button finishes the
 * activity. InterstitialAdManager and AdActivityListener launch it.
 */
package okhttp3.internal.secure.ads;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import app.model.AdItem;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.IntentUtils;

import com.ace.freevpn.R;

import okhttp3.internal.secure.widget.BaseActivity;

public class Ca extends BaseActivity implements View.OnClickListener {
    ImageView imageView;
    AdItem adData;

    private void showImage() {
        imageView = (ImageView) findViewById(R.id.imageStart);
        imageView.setOnClickListener(this);
        findViewById(R.id.imageClose).setOnClickListener(this);

        adData = Prefs.getRandomCustomAd();
        // If no ad is found, adData stays null or holds an empty id. finish() ends the activity
        // before the click listeners set above can be used.
        if (adData == null || TextUtils.isEmpty(adData.adId)) {
            finish();
        }else {
            // Glide ties the load to this activity's lifecycle, so the request is dropped when the
            // activity is destroyed.
            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(Ca.this).asDrawable();
            requestBuilder.load(adData.imagePath);
            requestBuilder.into(imageView);
        }
    }

    /**
     * The link opens first, then the report is sent, then the activity finishes. AdClickReportCallback
     * ignores the report's outcome.
     */
    private void openAdLink() {
        IntentUtils.openUrl(Ca.this, adData.appUrl);
        ApiRequests.reportAdvId(adData.adId, new AdClickReportCallback(this));
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageClose:
                finish();
                break;
            case R.id.imageStart:
                openAdLink();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_ad);
        // showImage must run after setContentView, because the findViewById calls need the
        // inflated layout.
        showImage();
    }

}
