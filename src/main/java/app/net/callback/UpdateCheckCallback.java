package app.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.CheckResult;

/**
 * Parses a check response into CheckResult and passes its download URL, success flag and timeout
 * to a ConnectCallback.
 */
final class UpdateCheckCallback implements Callback<String> {
    final ApiRequests.ConnectCallback callback;

    UpdateCheckCallback(final ApiRequests.ConnectCallback success) {
        callback = success;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            CheckResult result = ApiRequests.decryptAndParse(response.body(), CheckResult.class);
            if (callback != null) {
                // downloadUrl may be null and checkTimeout defaults to 0 when the response lacks
                // those keys, and the caller receives them as they are.
                if (result != null)
                    callback.onSuccess(result.downloadUrl, result.success, result.checkTimeout);
                else
                    callback.onFailure();
            }
        } else {
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (callback != null)
            callback.onFailure();
    }
}
