/*
 * Handles the server info reply for MainActivity. It copies the check time, download URL and check
 * timeout into the activity, attaches the reply to the selected server in AppHolder, and tells the
 * StatusListener it is connected. A failure only tells the listener it is disconnected. The
 * listener may be null, and then no notice goes out.
 */
package okhttp3.internal.secure.widget;

import app.model.ServerEntry;
import app.net.callback.ApiRequests;
import com.ace.freevpn.R;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

public final class ServerInfoCallback implements ApiRequests.CheckCallback {
    final MainActivity owner;
    final MainActivity.StatusListener callback;

    ServerInfoCallback(MainActivity owner, MainActivity.StatusListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ServerEntry serverInfo) {
        // Everything is skipped when the screen is gone, so the listener is not notified.
        BaseActivity activity = owner;
        if (activity.context != null) {
            activity.dismissProgress();
            // These values are set before the server is updated and before the listener fires, so
            // they are already in place when onConnected runs.
            MainActivity.setPingCount(owner, serverInfo.getCheckTime());
            MainActivity.setDownloadUrl(owner, serverInfo.getDownloadUrl());
            MainActivity.setDownloadTimeout(owner, serverInfo.getCheckTimeout());
            // An existing selection is reused, so its type and name stay; only its entry is
            // replaced by this reply.
            ServerItem item = AppHolder.getSelectedServer();
            if (item == null) {
                // All fields take their default values
                item = new ServerItem();
                item.setType(1);
                item.setName(owner.getString(R.string.vpn_gate));
            }
            item.setEntry(serverInfo);
            AppHolder.setSelectedServer(item);
            MainActivity.StatusListener listener = callback;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onFailure(boolean transportError) {
        // Reports disconnected whatever the value of transportError.
        if (owner.context != null) {
            MainActivity.StatusListener listener = callback;
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
