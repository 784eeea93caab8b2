/*
 * Tries the items of MainActivity one at a time. Failure advances the activity's progress index
 * and selects the next item. Success stores the item at its own index, encrypted with the fixed
 * key, as the domain.
 */
package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.CryptoUtils;

public final class ServerIterationCallback implements ApiRequests.SuccessCallback {
    final MainActivity owner;
    final int index;

    ServerIterationCallback(MainActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onFailure() {
        MainActivity activity = owner;
        if (activity.context != null) {
            activity.setProgressIndex(activity.getProgressIndex() + 1);
            // Once the index passes the last item, nothing more is selected, so the search ends
            // without a report.
            if (owner.getProgressIndex() < owner.getItems().size()) {
                MainActivity.selectItemAt(owner, owner.getProgressIndex());
            }
        }
    }

    @Override
    public void onSuccess() {
        // Saves the item at the index given at construction. This runs even after the screen is
        // gone.
        Prefs.setDomain(CryptoUtils.encryptWithFixedKey(owner.getItems().get(index)));
    }
}
