/*
 * Base class for the app's screens, holding state that callbacks elsewhere in the package read.
 * context is set in onCreate and cleared in onDestroy, and callbacks test it for null to skip work
 * once the screen is gone. The class owns a lazily created loading dialog, a list of broadcast
 * receivers added through registerActionReceiver, and an optional EventBus registration, and
 * onDestroy undoes all three. finish and startActivity both apply the same custom transition.
 */
package okhttp3.internal.secure.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;
import okhttp3.internal.http.intent.IntentListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

   /**
    * Null before onCreate and after onDestroy. The package's callbacks treat that null as their
    * "screen is gone" test.
    */
   protected Context context;

   /**
    * Created once by showProgress and reused. DismissDialogTask reads it directly.
    */
   LoadingDialog progressDialog;

   /**
    * Set only by registerEventBus, so onDestroy unregisters only when a registration was made.
    */
   boolean registered = false;

   /**
    * Every receiver added through registerActionReceiver, kept so that onDestroy can unregister
    * each one.
    */
   private List<BroadcastReceiver> receivers = new ArrayList();

   public void showTitle(String title) {
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setDisplayShowCustomEnabled(false);
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle((CharSequence)title);
   }

   /**
    * Each call adds a new receiver, even for an action already registered. Two calls with the same
    * action therefore deliver every broadcast to both listeners.
    */
   public void registerActionReceiver(String action, IntentListener listener) {
      CallbackReceiver receiver = new CallbackReceiver(this, action, listener);
      this.receivers.add(receiver);
      this.registerReceiver(receiver, new IntentFilter(action));
   }

   /**
    * With showHome false, only the title text changes and the action bar's display flags stay as
    * they were.
    */
   public void showTitleWithHome(String title, boolean showHome) {
      ActionBar actionBar = this.getSupportActionBar();
      if(showHome) {
         actionBar.setDisplayShowCustomEnabled(false);
         actionBar.setDisplayShowTitleEnabled(true);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setHomeButtonEnabled(true);
      }

      actionBar.setTitle((CharSequence)title);
   }

   @Override
   public void finish() {
      super.finish();
      this.overridePendingTransition(2130771999, 2130772000);
   }

   /**
    * Uses the window token of the root content view; if that view is missing, nothing happens.
    */
   public void hideKeyboard() {
      View content = this.findViewById(android.R.id.content);
      if(content != null) {
         ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(content.getWindowToken(), 0);
      }
   }

   /**
    * The dismissal is posted 500 ms later on a Handler for the calling thread's looper.
    * DismissDialogTask checks again that the dialog is showing, so two calls still dismiss it only
    * once. Exceptions are swallowed.
    */
   protected void dismissProgress() {
      try {
         if(this.progressDialog != null && this.progressDialog.isShowing()) {
            (new Handler()).postDelayed(new DismissDialogTask(this), 500L);
         }
      } catch (Exception ignored) {
         ;
      }

   }

   protected void registerEventBus() {
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
      this.registered = true;
   }

   /**
    * The dialog cannot be cancelled by the user, so it stays up until dismissProgress runs. A call
    * while it is already showing does not show it again.
    */
   protected void showProgress() {
      try {
         if(this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this);
            this.progressDialog.setCancelable(false);
         }

         if(!this.progressDialog.isShowing()) {
            this.progressDialog.show();
         }
      } catch (Exception ignored) {
         ;
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this;
   }

   @Override
   protected void onDestroy() {
      // Cleared first, so callbacks that arrive during or after teardown see null and do nothing.
      this.context = null;
      if(this.registered) {
         org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
      }

      if(this.receivers != null) {
         Iterator iterator = this.receivers.iterator();

         while(iterator.hasNext()) {
            BroadcastReceiver receiver = (BroadcastReceiver)iterator.next();

            // Each unregister has its own try, so one failure does not stop the remaining
            // receivers from being removed.
            try {
               this.unregisterReceiver(receiver);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         this.receivers.clear();
      }

      // Dismissed directly here, because the delayed task from dismissProgress would run after the
      // activity is destroyed.
      if(this.progressDialog != null) {
         this.progressDialog.dismiss();
      }

      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The action bar's home button closes the screen, which also plays the transition set in
      // finish.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void startActivity(Intent intent) {
      super.startActivity(intent);
      this.overridePendingTransition(2130771999, 2130772000);
   }
}
