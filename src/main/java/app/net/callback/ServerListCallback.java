/*
 * Fetches the server list, wraps each ServerEntry in a ServerItem for display, stores the wrapped
 * list in Prefs and then passes the same list to a ListCallback. The body is parsed with
 * ApiRequests.parseList rather than decryptAndParse.
 */
package app.net.callback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ServerEntry;
import app.settings.Prefs;
import app.util.LogUtils;
import com.cyvivio.proxy.model.ServerItem;

final class ServerListCallback implements Callback<String> {
    final ApiRequests.ListCallback callback;

    ServerListCallback(final ApiRequests.ListCallback success) {
        callback = success;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            ArrayList<ServerEntry> serverList = ApiRequests.parseList(response.body(), ServerEntry.class);
            ArrayList<ServerItem> uiList = new ArrayList<>();

            // A null or empty list is reported as failure and leaves the list saved in Prefs
            // untouched.
            if (serverList != null && serverList.size() > 0) {
                for (ServerEntry baseItem : serverList) {
                    ServerItem tmpItem = new ServerItem();
                    tmpItem.setEntry(baseItem);
                    uiList.add(tmpItem);
                }
                // The list reaches Prefs before onSuccess, and both receive the same ArrayList
                // instance.
                Prefs.setServerList(uiList);
                if (callback != null)
                    callback.onSuccess(uiList);
            } else {
                if (callback != null)
                    callback.onFailure();
            }
        } else {
            if (callback != null)
                callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Logs the error and prints the stack trace before reporting failure, with no separate
        // handling for timeouts.
        LogUtils.logError("Co", "HERE onFailure: ", t);
        t.printStackTrace();
        if (callback != null)
            callback.onFailure();
    }
}
