package okhttp3.internal.secure.widget;

import android.text.TextUtils;
import android.view.View;

import app.config.ApiConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.ToastUtils;

/**
 * Result of a connectivity check against the current base URL.
 */
class NetworkCheckCallback implements ApiRequests.SuccessCallback {
    final ServerListActivity host;

    NetworkCheckCallback(ServerListActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        if (host.rootView == null) {
            return;
        }
        try {
            // Without a base URL there is no fallback, so the no-internet toast shows. Otherwise
            // the server list is fetched again.
            if (TextUtils.isEmpty(ApiConfig.getBaseUrl())) {
                ToastUtils.showToast(host, R.string.no_internet);
                host.progressView.setVisibility(View.GONE);
                host.hideProgress();
            } else {
                host.fetchServers();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSuccess() {
        if (host.rootView == null) {
            return;
        }
        // The encoded key is saved as the domain before the servers are shown.
        Prefs.setDomain(ApiConfig.encodedKey);
        host.showServers();
    }
}
