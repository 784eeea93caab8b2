package app.net.callback;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocationInfo;
import app.settings.Prefs;
import app.model.ServerInfo;

/**
 * Handles a registration-style request whose response parses into ServerInfo. A successful parse
 * is saved through Prefs.saveUser before the SuccessCallback is told. On a timeout it logs the
 * apiName supplied by the creator, together with the location's country and ISP, when logging is
 * enabled.
 */
final class ConnectCallback implements Callback<String> {
    final ApiRequests.SuccessCallback callback;
    final String apiName;
    final LocationInfo location;

    ConnectCallback(final ApiRequests.SuccessCallback success, final String name, final LocationInfo loc) {
        callback = success;
        apiName = name;
        location = loc;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            ServerInfo serverList = ApiRequests.decryptAndParse(response.body(), ServerInfo.class);
            if (serverList != null) {
                // Saving happens before onSuccess, so the data has already been passed to Prefs
                // when the caller is notified.
                Prefs.saveUser(serverList);
                if (callback != null)
                    callback.onSuccess();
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
        if (t instanceof SocketTimeoutException) {
            try {
                if (Prefs.getFabricLog()) {
                    // Unlike the other timeout messages, this one names apiName instead of the
                    // base URL.
                    String errMsg = "regapi:" + apiName + ";cn=" + location.getCountryName() + ";isp=" + location.getIsp();
                    com.crashlytics.android.Crashlytics.logException(new Exception(errMsg));
                }
            } catch (Exception ex) {
            }
        }
        if (callback != null)
            callback.onFailure();
    }
}
