/*
 * Handles HistoryActivity's server list request. Both outcomes clear loading, dismiss progress and
 * reset refreshPending. Success also replaces the adapter's items with the new list, prefixed by a
 * type-1 header when the list is non-empty. After a refresh the user started, with ads enabled and
 * an ad level of 2, it shows an interstitial.
 */
package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import com.cyvivio.proxy.model.ServerItem;
import okhttp3.internal.secure.ads.InterstitialAdManager;
import app.settings.Prefs;

import java.util.ArrayList;

class ServerListCallback implements ApiRequests.ListCallback {

   final HistoryActivity owner;

   ServerListCallback(HistoryActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure() {
      // Skipped entirely after onDestroy, so the flags of a destroyed screen are left as they are.
      if(this.owner.context != null) {
         HistoryActivity activity = this.owner;
         activity.loading = false;
         activity.dismissProgress();
         this.owner.refreshPending = false;
      }
   }

   @Override
   public void onSuccess(ArrayList<ServerItem> list) {
      if(this.owner.context != null) {
         HistoryActivity activity = this.owner;
         activity.loading = false;
         activity.dismissProgress();
         // An empty list gets no header, so the adapter is left empty, as in setupList.
         if(list.size() > 0) {
            ServerItem header = new ServerItem();
            header.setType(1);
            list.add(0, header);
         }

         this.owner.adapter.clear();
         this.owner.adapter.addItems(list);
         if(this.owner.refreshPending && Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 2) {
            InterstitialAdManager.init();
            InterstitialAdManager.showInterstitial(new ReloadAdCallback(this));
         }

         // Reset only after the ad check above has read it.
         this.owner.refreshPending = false;
      }
   }
}
