/*
 * Screen listing the servers saved in Prefs, with a type-1 header entry inserted at the top
 * whenever the list is non-empty. If nothing is saved, or the refresh menu item is chosen, it
 * requests the user's data from the API. ServerListCallback then replaces the list and clears the
 * loading and refreshPending flags. Taps on entries go to SelectItemListener, which reads the
 * adapter field.
 */
package okhttp3.internal.secure.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ProfileAdapter;
import app.settings.Prefs;
import app.net.callback.ApiRequests;
import com.cyvivio.proxy.model.ServerItem;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

   protected RecyclerView recyclerView;

   ProfileAdapter adapter;

   /**
    * Keeps loadList to one request at a time. ServerListCallback resets it on both success and
    * failure.
    */
   boolean loading = false;

   /**
    * Set only by the refresh menu item. ServerListCallback reads it to decide whether to show an
    * interstitial after the reload.
    */
   boolean refreshPending = false;

   public static void start(Context context) {
      context.startActivity(new Intent(context, HistoryActivity.class));
   }

   private void setupList() {
      this.recyclerView = (RecyclerView)this.findViewById(2131296492);
      this.showTitleWithHome(this.getString(2131820847), true);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.recyclerView.setHasFixedSize(true);
      this.adapter = new ProfileAdapter(this, new ArrayList());
      this.recyclerView.setAdapter(adapter);
      this.adapter.setOnItemClickListener(new SelectItemListener(this));
      // The list from Prefs is changed below by inserting the header at index 0.
      ArrayList list = Prefs.getServerList();
      if(list.size() > 0) {
         // Header entry placed before the saved servers
         ServerItem header = new ServerItem();
         header.setType(1);
         list.add(0, header);
      }

      this.adapter.addItems(list);
      // Reads Prefs again instead of the local list, whose size now includes the header.
      if(Prefs.getServerList().size() == 0) {
         this.loadList();
      }

   }

   private void loadList() {
      if(!this.loading) {
         this.loading = true;
         this.showProgress();
         ApiRequests.requestUserData(this, Prefs.getUserId(), Prefs.getUserToken(), new ServerListCallback(this));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492901);
      this.setupList();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(2131558401, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // A tap while a request is still running sets refreshPending, but loadList returns without
      // sending a second request.
      if(item.getItemId() == 2131296312) {
         this.refreshPending = true;
         this.loadList();
      }

      return super.onOptionsItemSelected(item);
   }
}
