/*
 * Handles the automatic server lookup for MainActivity. On success it hides progress and stores
 * the entry's check time, download URL and check timeout on the activity. It then wraps the entry
 * in a type-1 server item, makes that the selected server and launches the VPN profile.
 */
package okhttp3.internal.secure.widget;

import app.model.ServerEntry;
import app.net.callback.ApiRequests;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

public final class AutoServerCallback implements ApiRequests.ServerCallback {

    final MainActivity owner;

    AutoServerCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
       // A failed lookup falls back to the main server document.
       this.owner.fetchMainServer();
    }

    @Override
    public void onSuccess(ServerEntry info) {
       this.owner.dismissProgress();
       MainActivity.setPingCount(this.owner, info.getCheckTime());
       MainActivity.setDownloadUrl(this.owner, info.getDownloadUrl());
       MainActivity.setDownloadTimeout(this.owner, info.getCheckTimeout());
       ServerItem item = new ServerItem();
       // Type 1 is the same type that HistoryActivity and ServerListCallback give the header entry
       // at the top of the list.
       item.setType(1);
       item.setEntry(info);
       item.setName(this.owner.getString(2131820578));
       AppHolder.setSelectedServer(item);
       this.owner.launchVpnProfile();
    }
}
