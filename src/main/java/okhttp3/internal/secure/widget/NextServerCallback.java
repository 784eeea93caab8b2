package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.CryptoUtils;

class NextServerCallback implements ApiRequests.SuccessCallback {
    final ServerListActivity host;
    final int index;

    NextServerCallback(ServerListActivity host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onFailure() {
        if (host.rootView == null) {
            return;
        }
        // Failure moves to the next URL. Past the end of the list it hands over to tryNextServer.
        host.serverIndex++;
        if (host.serverIndex < host.serverUrls.size()) {
            host.connectServer(host.serverIndex);
        } else {
            host.tryNextServer();
        }
    }

    @Override
    public void onSuccess() {
        if (host.rootView == null) {
            return;
        }
        // Saves the URL at this callback's own index, not the shared serverIndex.
        Prefs.setDomain(CryptoUtils.encryptWithFixedKey(host.serverUrls.get(index)));
        host.showServers();
    }
}
