/*
 * Callback interface that receives an Intent passed to onIntent.
 */
package okhttp3.internal.http.intent;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
