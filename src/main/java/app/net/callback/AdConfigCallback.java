/*
 * Turns the ad configuration response into an AdConfig with ApiRequests.decryptAndParse and
 * reports the result to a DataCallback.
 */
package app.net.callback;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.AdConfig;

final class AdConfigCallback implements Callback<String> {
    final ApiRequests.DataCallback callback;

    AdConfigCallback(final ApiRequests.DataCallback success) {
        callback = success;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            AdConfig adInfo = ApiRequests.decryptAndParse(response.body(), AdConfig.class);
            // A config that parses but has no ad app id counts as a failure. preloadAds runs
            // before onSuccess, so Prefs already holds the custom ad list when the caller is
            // notified.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdAppId())) {
                adInfo.preloadAds();
                callback.onSuccess(adInfo);
            } else {
                // Unlike most callbacks here, this one does not null-check callback, and every
                // failure path passes an empty message.
                callback.onFailure("");
            }
        } else {
            callback.onFailure("");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        callback.onFailure("");
    }
}
