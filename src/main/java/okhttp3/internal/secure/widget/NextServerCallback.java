package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.CryptoUtils;

class NextServerCallback implements ApiRequests.SuccessCallback {
    final SplashActivity host;
    final int index;

    NextServerCallback(SplashActivity host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onFailure() {
        if (host.context == null) {
            return;
        }
        // Failure moves to the next URL. Past the end of the list it hands over to showContent.
        host.urlIndex++;
        if (host.urlIndex < host.urls.size()) {
            host.loadUrl(host.urlIndex);
        } else {
            host.showContent();
        }
    }

    @Override
    public void onSuccess() {
        if (host.context == null) {
            return;
        }
        // Saves the URL at this callback's own index, not the shared urlIndex.
        Prefs.setDomain(CryptoUtils.encryptWithFixedKey(host.urls.get(index)));
        host.finishSplash();
    }
}
