package app.net.callback;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.R;
import app.util.LogUtils;
import app.util.ToastUtils;

/**
 * Reports the result of a body-less upload call to a SuccessCallback and also shows a toast on
 * failure. A non-2xx status shows a server access error, and a transport failure shows a
 * no-internet message. The toast is shown before the callback is notified, so context must still
 * be usable for a toast when the response arrives.
 */
final class UploadCallback implements Callback<Void> {
    final ApiRequests.SuccessCallback callback;
    final Context context;

    UploadCallback(final ApiRequests.SuccessCallback success, final Context ctx) {
        callback = success;
        context = ctx;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            if (callback != null)
                callback.onSuccess();
        } else {
            ToastUtils.showToast(context, R.string.server_access_error);
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Logs only the throwable's message before showing the toast and reporting failure.
        LogUtils.logDebug("Co", "onFailure: " + t.getMessage());
        ToastUtils.showToast(context, R.string.no_internet_access);
        if (callback != null)
            callback.onFailure();
    }
}
