/*
 * Binds to OpenVpnService with the START_SERVICE action. Once the binder arrives, it either stops
 * the VPN at once or first asks with a disconnect dialog, whose buttons and cancel all finish the
 * activity. onDestroy unbinds.
 */
package okhttp3.internal.http;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AlertDialog;

import com.ace.freevpn.R;
import com.cyvivio.proxy.vpn.OpenVpnService;

import okhttp3.internal.secure.widget.BaseActivity;

/**
 * Stops the VPN through the service binder: at once when asked to, else after the user confirms.
 */
public class Sp extends BaseActivity implements ServiceConnection {
   de.blinkt.openvpn.core.h_2 service;

   public static Intent createIntent(Context context) {
      return createIntent(context, false);
   }

   /**
    * stopNow is read back in onServiceConnected. NEW_TASK lets a context that is not an activity
    * start this screen.
    */
   public static Intent createIntent(Context context, boolean stopNow) {
      Intent intent = new Intent(context, Sp.class);
      intent.putExtra("stop_now", stopNow);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = new Intent(this, OpenVpnService.class);
      // With this action, OpenVpnService.onBind returns its service binder rather than the
      // callback registry or the platform's VPN binder.
      intent.setAction("com.ace.freevpn.START_SERVICE");
      this.bindService(intent, this, Context.BIND_AUTO_CREATE);
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      // The raw binder is wrapped in the h_2 interface that stopVpn calls.
      this.service = de.blinkt.openvpn.core.h_2.a_2.a(binder);
      if (this.getIntent().getBooleanExtra("stop_now", false)) {
         this.stopVpn();
         return;
      }
      AlertDialog dialog = new AlertDialog.Builder(this)
            .setMessage(R.string.disconnect_message)
            .setPositiveButton(R.string.disconnect, (d, which) -> this.stopVpn())
            .setNegativeButton(R.string.cancel, (d, which) -> this.finish())
            .create();
      dialog.setOnCancelListener(d -> this.finish());
      dialog.show();
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.service = null;
   }

   private void stopVpn() {
      try {
         // Any exception here is only printed, including one from a service cleared by
         // onServiceDisconnected, so the activity still finishes.
         this.service.a(false);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.finish();
   }

   @Override
   protected void onDestroy() {
      this.unbindService(this);
      super.onDestroy();
   }
}
