/*
 * Turns a Firestore document into a ServerEntry by writing its field map to JSON with Gson and
 * reading that back. It selects the entry only when the entry has config data, then asks
 * MainActivity to connect whatever server is current.
 */
package okhttp3.internal.secure.widget;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

import app.model.ServerEntry;

/**
 * The main server document holds one server entry. With a profile it becomes the current server,
 * then the current server is connected.
 */
final class MainServerCallback implements OnSuccessListener<DocumentSnapshot> {
    final MainActivity owner;

    MainServerCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(DocumentSnapshot snapshot) {
        try {
            // The round trip maps document fields onto ServerEntry by name. A document with no
            // data gives a null entry.
            ServerEntry entry = new Gson().fromJson(new Gson().toJson(snapshot.getData()), ServerEntry.class);
            if (entry != null && !TextUtils.isEmpty(entry.getConfigData())) {
                ServerItem item = new ServerItem();
                item.setType(1);
                item.setEntry(entry);
                AppHolder.setSelectedServer(item);
            }
        } catch (Exception ignored) {
        }
        // Outside the try, so a parse failure or empty config still connects, using the server
        // selected before.
        this.owner.connectCurrentServer();
    }
}
