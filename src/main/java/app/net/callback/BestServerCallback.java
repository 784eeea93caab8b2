/*
 * Parses the response for a single best server into a ServerEntry and reports it to a
 * ServerCallback. An entry counts as usable only when it parses and its configData is non-empty.
 * On a timeout it can also log the base URL and location for diagnostics.
 */
package app.net.callback;

import android.text.TextUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.config.ApiConfig;
import app.model.LocationInfo;
import app.model.ServerEntry;
import app.settings.Prefs;

final class BestServerCallback implements Callback<String> {
    final ApiRequests.ServerCallback callback;
    final LocationInfo location;

    BestServerCallback(final ApiRequests.ServerCallback success, final LocationInfo loc) {
        callback = success;
        location = loc;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            ServerEntry server = ApiRequests.decryptAndParse(response.body(), ServerEntry.class);
            // A null parse result and an empty configData lead to the same onFailure, so the
            // caller can't tell them apart.
            if (server != null && !TextUtils.isEmpty(server.getConfigData())) {
                if (callback != null)
                    callback.onSuccess(server);
            } else {
                if (callback != null)
                    callback.onFailure();
            }
        } else {
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only timeouts are logged, and only when Prefs.getFabricLog returns true. The message
        // joins the base URL with the country and ISP taken from location.
        if (t instanceof SocketTimeoutException) {
            // Any exception while building or sending the log, such as one from a null location,
            // is swallowed, so onFailure still reaches the callback.
            try {
                if (Prefs.getFabricLog()) {
                    String errMsg = "getbest:" + ApiConfig.getBaseUrl() + ";cn=" + location.getCountryName() + ";isp=" + location.getIsp();
                    com.crashlytics.android.Crashlytics.logException(new Exception(errMsg));
                }
            } catch (Exception e) {
            }
        }
        if (callback != null)
            callback.onFailure();
    }
}
