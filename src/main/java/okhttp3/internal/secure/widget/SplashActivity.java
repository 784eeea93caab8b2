/*
 * Splash screen that decides where the app starts. If D.e() is true on create, it goes straight to
 * MainActivity. Otherwise it fades in the splash view and, a second later, requests a config
 * document from Firestore, with InitOnceTask posted as a 30-second fallback. checkConfig may look
 * up the IP location, then loadFirstUrl reports device info to the first entry of urls. With no
 * usable entry, showContent reports it to the URL from ApiConfig instead.
 */
package okhttp3.internal.secure.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.config.ApiConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.CommonUtils;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

   View contentView;

   View splashView;

   /**
    * Index into urls of the entry being tried; loadFirstUrl resets it to 0.
    */
   int urlIndex = 0;

   /**
    * Null until fetchConfig sets it to false. InitOnceTask sets it to true before calling
    * checkConfig.
    */
   Boolean initialized;

   /**
    * Candidate URLs; loadFirstUrl falls back to showContent while this list is empty.
    */
   ArrayList<String> urls = new ArrayList();

   final void loadUrl(int index) {
      String deviceId = CommonUtils.getDeviceId2();
      // NextServerCallback receives the index along with the request, so it knows which entry was
      // tried.
      ApiRequests.reportDeviceInfo(this.urls.get(index), deviceId, new NextServerCallback(this, index));
   }

   final void startFetch() {
      this.fetchConfig();
   }

   final void checkConfig() {
      // The location lookup runs only when no tunnel is up and no country is stored. Both paths
      // end in loadFirstUrl.
      if(!CommonUtils.isTunnelUp() && TextUtils.isEmpty(Prefs.getIspInfo().getCountryName())) {
         ApiRequests.fetchIpLocation(new LocationLookupCallback(this));
      } else {
         this.loadFirstUrl();
      }

   }

   final void loadFirstUrl() {
      ArrayList list = this.urls;
      if(list != null && list.size() > 0) {
         this.urlIndex = 0;
         this.contentView.setVisibility(View.VISIBLE);
         // An empty first entry is handled like an empty list: showContent runs instead of entry
         // 0.
         if(!TextUtils.isEmpty((CharSequence)this.urls.get(0))) {
            this.loadUrl(0);
            return;
         }
      }

      this.showContent();
   }

   final void finishSplash() {
      // Progress is dismissed before MainActivity is launched and this screen is finished.
      this.dismissProgress();
      MainActivity.companion.launch(this);
      this.finish();
   }

   private void fetchConfig() {
      // Reset to false before the fallback is posted, so InitOnceTask sees the flag for this
      // fetch.
      this.initialized = Boolean.valueOf(false);
      // Fallback in case the remote config does not answer in time
      (new Handler()).postDelayed(new InitOnceTask(this), 30000L);

      try {
         com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("main").document("info_new").get().addOnCompleteListener(new ConfigFetchListener(this));
      } catch (Exception ignored) {
         ;
      }

   }

   private void animateIn() {
      // Animates a float named "visible" from 0 to 1 over two seconds; AlphaUpdateListener applies
      // it as alpha.
      ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("visible", new float[]{0.0F, 1.0F})});
      animator.addUpdateListener(new AlphaUpdateListener(this));
      animator.addListener(new FadeListener(this));
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.setDuration(2000L);
      animator.setRepeatCount(0);
      animator.setTarget(this.splashView);
      animator.start();
   }

   void showContent() {
      this.contentView.setVisibility(View.VISIBLE);
      this.fetchFromUrl();
   }

   protected void checkAndProceed() {
      // When D.e() is true, the fade and the config fetch are skipped and MainActivity starts at
      // once.
      if(de.blinkt.openvpn.core.D.e()) {
         this.finishSplash();
      } else {
         this.animateIn();
         (new Handler()).postDelayed(new DelayedLoadTask(this), 1000L);
      }

   }

   protected void fetchFromUrl() {
      String deviceId = CommonUtils.getDeviceId2();
      // Same request as loadUrl, but sent to the URL from ApiConfig.getDecryptedText and answered
      // by NetworkCheckCallback.
      ApiRequests.reportDeviceInfo(ApiConfig.getDecryptedText(), deviceId, new NetworkCheckCallback(this));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Crash reporting is set up before the layout and any request.
      io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
      this.setContentView(2131492929);
      this.splashView = this.findViewById(2131296424);
      this.contentView = this.findViewById(2131296590);
      this.checkAndProceed();
   }

   protected void loadFallback() {
      String deviceId = CommonUtils.getDeviceId2();
      // Sends the device info report to ApiConfig.getBaseUrl, answered by ReadyCheckCallback.
      ApiRequests.reportDeviceInfo(ApiConfig.getBaseUrl(), deviceId, new ReadyCheckCallback(this));
   }
}
