package okhttp3.internal.secure.widget;

import app.model.ServerEntry;
import app.net.callback.ApiRequests;
import com.cyvivio.core.model.ServerItem;
import com.cyvivio.core.state.AppHolder;

public final class ServerInfoCallback implements ApiRequests.CheckCallback {
    final MainActivity owner;
    final MainActivity.StatusListener callback;

    ServerInfoCallback(MainActivity owner, MainActivity.StatusListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onServerInfo(ServerEntry serverInfo) {
        // Everything is skipped when the root view is gone, so the listener is not notified.
        BaseActivity activity = owner;
        if (activity.rootView != null) {
            activity.hideProgress();
            MainActivity.setPingCount(owner, serverInfo.getCheckTime());
            MainActivity.setDownloadUrl(owner, serverInfo.getDownloadUrl());
            MainActivity.setDownloadTimeout(owner, serverInfo.getCheckTimeout());
            ServerItem item = AppHolder.getCurrentItem();
            // Without a current item, a blank item of type 1 with the vpn_gate title is built to
            // hold the entry.
            if (item == null) {
                // All fields take their default values
                item = new ServerItem(0L, null, null, 0, null, null, null, null, false, false, false, false, false, null, 0L, 0L, 0L, null, null, 0, null, null, null, null, null, null, null, null, 0, 536870911, null);
                item.setType(1);
                item.setTitle(owner.getString(R.string.vpn_gate));
            }
            // The entry is attached and the item stored before onConnected, so the listener sees
            // the updated item.
            item.setEntry(serverInfo);
            AppHolder.setCurrentItem(item);
            MainActivity.StatusListener listener = callback;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onCheckDone(boolean success) {
        // Reports disconnected whatever the value of success.
        if (owner.rootView != null) {
            MainActivity.StatusListener listener = callback;
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
