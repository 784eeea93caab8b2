package app.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.LocationInfo;
import app.util.LogUtils;

/**
 * Receives location data for the current connection and forwards it to a LocationCallback. The
 * response body is already typed as LocationInfo, so there is no decryptAndParse step as in the
 * other callbacks.
 */
final class IspCallback implements Callback<LocationInfo> {
    final ApiRequests.LocationCallback callback;

    IspCallback(final ApiRequests.LocationCallback success) {
        callback = success;
    }

    @Override
    public void onResponse(Call<LocationInfo> call, Response<LocationInfo> response) {
        if (response.isSuccessful()) {
            LocationInfo locationInfo = response.body();
            if (callback != null) {
                // A 2xx response with an empty body yields a null body, which is reported as
                // failure.
                if (locationInfo != null)
                    callback.onSuccess(locationInfo);
                else
                    callback.onFailure();
            }
        } else {
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<LocationInfo> call, Throwable t) {
        // Only the throwable's message is logged, not its stack trace, and the caller still gets
        // onFailure.
        LogUtils.logDebug("Co", "onFailure: " + t.getMessage());
        if (callback != null)
            callback.onFailure();
    }
}
