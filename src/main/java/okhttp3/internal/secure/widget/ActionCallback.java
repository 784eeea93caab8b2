/*
 * Request callback that on failure stores its value through Prefs.setAfterIpCheck, but only when
 * the action code given at construction is 2; success does nothing.
 */
package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import app.settings.Prefs;

public final class ActionCallback implements ApiRequests.SuccessCallback {
    final int action;
    final String value;

    ActionCallback(int action, String value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public void onFailure() {
        if (action == 2) {
            Prefs.setAfterIpCheck(value);
        }
    }

    @Override
    public void onSuccess() {
    }
}
