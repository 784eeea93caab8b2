package okhttp3.internal.secure.widget;

import android.text.TextUtils;
import android.view.View;

import app.config.ApiConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.ToastUtils;

import com.ace.freevpn.R;

/**
 * Result of the device report to the key address.
 */
class NetworkCheckCallback implements ApiRequests.SuccessCallback {
    final SplashActivity host;

    NetworkCheckCallback(SplashActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        if (host.context == null) {
            return;
        }
        try {
            // Without a base URL there is no fallback, so the no-internet toast shows. Otherwise
            // the report is sent to the base URL.
            if (TextUtils.isEmpty(ApiConfig.getBaseUrl())) {
                ToastUtils.showToast(host, R.string.no_internet);
                host.contentView.setVisibility(View.GONE);
                host.dismissProgress();
            } else {
                host.loadFallback();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSuccess() {
        if (host.context == null) {
            return;
        }
        // The encoded key is saved as the domain before MainActivity opens.
        Prefs.setDomain(ApiConfig.encryptedText);
        host.finishSplash();
    }
}
