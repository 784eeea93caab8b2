/*
 * Broadcast receiver created by BaseActivity.registerActionReceiver. It forwards each intent whose
 * action equals the registered action to the given listener.
 */
package okhttp3.internal.secure.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import okhttp3.internal.http.intent.IntentListener;

class CallbackReceiver extends BroadcastReceiver {

    final String action;

    final IntentListener callback;

    final BaseActivity owner;

    CallbackReceiver(BaseActivity owner, String action, IntentListener callback) {
        this.owner = owner;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       // The exact string comparison keeps the listener limited to the one action it was
       // registered for.
       if(intent.getAction().equals(this.action)) {
          this.callback.onIntent(intent);
       }

    }
}
