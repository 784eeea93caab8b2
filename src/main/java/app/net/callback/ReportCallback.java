package app.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges a body-less Retrofit call to a SuccessCallback. A 2xx status means success, while a
 * non-2xx status or a transport error means failure. No callback method runs when callback is
 * null.
 */
final class ReportCallback implements Callback<Void> {
    final ApiRequests.SuccessCallback callback;

    ReportCallback(final ApiRequests.SuccessCallback success) {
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
