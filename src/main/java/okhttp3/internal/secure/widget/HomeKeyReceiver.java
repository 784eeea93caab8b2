/*
 * Sets MainActivity's start-requested flag when the system closes its dialogs because the home key
 * was pressed.
 */
package okhttp3.internal.secure.widget;

import android.content.Intent;

import okhttp3.internal.http.intent.IntentListener;

final class HomeKeyReceiver implements IntentListener {

    final MainActivity owner;

    HomeKeyReceiver(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onIntent(Intent intent) {
       try {
          // If the broadcast has no "reason" extra, getStringExtra returns null and equals throws.
          // The catch swallows that, so the broadcast is ignored.
          if(intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && intent.getStringExtra("reason").equals("homekey")) {
             MainActivity.setStartRequested(this.owner, true);
          }
       } catch (Exception ignored) {
          ;
       }
    }
}
