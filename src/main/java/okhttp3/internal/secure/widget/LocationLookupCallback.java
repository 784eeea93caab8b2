/*
 * Receives the result of the IP location lookup started in SplashActivity.checkConfig. Success
 * stores the location as ISP info. Either outcome then moves on to loadFirstUrl, unless the
 * activity has been destroyed.
 */
package okhttp3.internal.secure.widget;

import app.model.LocationInfo;
import app.net.callback.ApiRequests;
import app.settings.Prefs;

class LocationLookupCallback implements ApiRequests.LocationCallback {

   final SplashActivity owner;

   LocationLookupCallback(SplashActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure() {
      if(this.owner.context != null) {
         this.owner.loadFirstUrl();
      }
   }

   @Override
   public void onSuccess(LocationInfo location) {
      if(this.owner.context != null) {
         Prefs.setIspInfo(location);
         this.owner.loadFirstUrl();
      }
   }
}
