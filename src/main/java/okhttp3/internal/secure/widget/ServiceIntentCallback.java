/*
 * Listener that passes each broadcast it receives, unchanged, to the owning activity through the
 * static MainActivity.dispatchStatusIntent.
 */
package okhttp3.internal.secure.widget;

import android.content.Intent;

import okhttp3.internal.http.intent.IntentListener;

/**
 * Passes every matching broadcast on to MainActivity.handleStatusIntent.
 */
final class ServiceIntentCallback implements IntentListener {

    final MainActivity owner;

    ServiceIntentCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onIntent(Intent intent) {
       MainActivity activity = this.owner;
       MainActivity.dispatchStatusIntent(activity, intent);
    }
}
