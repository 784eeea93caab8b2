package app.net.callback;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.config.ApiConfig;
import app.model.LocationInfo;
import app.model.ServerEntry;
import app.settings.Prefs;

/**
 * Parses a connection check response into a ServerEntry and reports it to a CheckCallback. The
 * boolean passed to onFailure tells the caller which path failed: false for a non-2xx status or a
 * failed parse, true for a transport failure.
 */
final class ConnectionCheckCallback implements Callback<String> {
    final ApiRequests.CheckCallback callback;
    final LocationInfo location;

    ConnectionCheckCallback(final ApiRequests.CheckCallback success, final LocationInfo loc) {
        callback = success;
        location = loc;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            ServerEntry configData = ApiRequests.decryptAndParse(response.body(), ServerEntry.class);
            if (callback != null) {
                // Unlike BestServerCallback, any parsed entry counts as success here, even one
                // with empty configData.
                if (configData != null)
                    callback.onSuccess(configData);
                else
                    callback.onFailure(false);
            }
        } else {
            if (callback != null)
                callback.onFailure(false);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Timeouts are logged with the base URL and location when Prefs.getFabricLog returns true,
        // and logging errors are swallowed.
        if (t instanceof SocketTimeoutException) {
            try {
                if (Prefs.getFabricLog()) {
                    String errMsg = "bfconn:" + ApiConfig.getBaseUrl() + ";cn=" + location.getCountryName() + ";isp=" + location.getIsp();
                    com.crashlytics.android.Crashlytics.logException(new Exception(errMsg));
                }
            } catch (Exception e) {
            }
        }
        // Every transport failure, timeout or otherwise, reports true.
        if (callback != null)
            callback.onFailure(true);
    }
}
