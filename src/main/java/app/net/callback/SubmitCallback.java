package app.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Converts the outcome of a body-less Retrofit call into a SuccessCallback notification. onSuccess
 * follows a 2xx status, and onFailure follows any other status or a transport failure. Nothing is
 * called when callback is null.
 */
final class SubmitCallback implements Callback<Void> {
    final ApiRequests.SuccessCallback callback;

    SubmitCallback(final ApiRequests.SuccessCallback success) {
        callback = success;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            if (callback != null)
                callback.onSuccess();
        } else {
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        if (callback != null)
            callback.onFailure();
    }
}
