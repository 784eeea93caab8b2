/*
 * Receives the ad config reply for MainActivity. On success it stores the AdConfig in Prefs. In
 * both cases it dismisses the progress and calls MainActivity.runInitAds, so ads start even when
 * the request fails. Nothing runs once the activity's context is null.
 */
package okhttp3.internal.secure.widget;

import app.model.AdConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;

public final class ResultCallback implements ApiRequests.DataCallback {
    final MainActivity owner;

    ResultCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AdConfig result) {
        BaseActivity activity = owner;
        if (activity.context != null) {
            activity.dismissProgress();
            Prefs.setAppConfig(result);
            MainActivity.runInitAds(owner);
        }
    }

    @Override
    public void onFailure(String error) {
        BaseActivity activity = owner;
        if (activity.context != null) {
            activity.dismissProgress();
            MainActivity.runInitAds(owner);
        }
    }
}
