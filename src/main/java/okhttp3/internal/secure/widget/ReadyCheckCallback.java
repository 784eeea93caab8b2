package okhttp3.internal.secure.widget;

import android.text.TextUtils;
import android.view.View;

import app.config.ApiConfig;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.ToastUtils;
import com.cyvivio.core.state.AppHolder;

/**
 * Result of a readiness check that decides whether the server list can be shown.
 */
class ReadyCheckCallback implements ApiRequests.SuccessCallback {
    final ServerListActivity host;

    ReadyCheckCallback(ServerListActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        if (host.rootView == null) {
            return;
        }
        host.hideProgress();
        // Even on failure the servers are shown if a base URL, a current item and a user id all
        // exist. Any one missing ends in the no-internet toast.
        if (TextUtils.isEmpty(ApiConfig.getBaseUrl())
                || AppHolder.getCurrentItem() == null
                || TextUtils.isEmpty(Prefs.getUserId())) {
            ToastUtils.showToast(host, R.string.no_internet);
            host.progressView.setVisibility(View.GONE);
            host.hideProgress();
        } else {
            host.showServers();
        }
    }

    @Override
    public void onSuccess() {
        if (host.rootView == null) {
            return;
        }
        host.showServers();
    }
}
