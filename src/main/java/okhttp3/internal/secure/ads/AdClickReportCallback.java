/*
 * Success and failure callback for the ad-click report that Ca sends. Both outcomes do nothing.
 */
package okhttp3.internal.secure.ads;

import app.net.callback.ApiRequests;

class AdClickReportCallback implements ApiRequests.SuccessCallback {
    final Ca activity;

    AdClickReportCallback(Ca activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
