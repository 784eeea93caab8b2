/*
 * Handles the result of a readiness request from SplashActivity. Success always leaves the splash
 * screen. Failure leaves it only when a base URL, a selected server and a user ID are all present.
 * Both paths do nothing once host.context is null.
 */
package okhttp3.internal.secure.widget;

import android.text.TextUtils;
import android.view.View;

import app.config.ApiConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.ToastUtils;
import com.ace.freevpn.R;
import com.cyvivio.proxy.AppHolder;

class ReadyCheckCallback implements ApiRequests.SuccessCallback {
    final SplashActivity host;

    ReadyCheckCallback(SplashActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        if (host.context == null) {
            return;
        }
        host.dismissProgress();
        // If any one of these values is missing, the no-internet toast shows and the content is
        // hidden instead of moving on.
        if (TextUtils.isEmpty(ApiConfig.getBaseUrl())
                || AppHolder.getSelectedServer() == null
                || TextUtils.isEmpty(Prefs.getUserId())) {
            ToastUtils.showToast(host, R.string.no_internet);
            host.contentView.setVisibility(View.GONE);
            host.dismissProgress();
        } else {
            host.finishSplash();
        }
    }

    @Override
    public void onSuccess() {
        if (host.context == null) {
            return;
        }
        host.finishSplash();
    }
}
