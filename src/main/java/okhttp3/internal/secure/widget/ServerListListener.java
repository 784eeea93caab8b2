/*
 * Snapshot listener for the control document. It decrypts the server_list field, keeps the parts
 * that start with http, stores them on MainActivity with the index set to 0, and posts a
 * SelectItemTask to try the first one.
 */
package okhttp3.internal.secure.widget;

import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.ArrayList;

import app.util.CryptoUtils;

/**
 * Reads the control document's server URLs and starts trying them from the first.
 */
final class ServerListListener implements EventListener<DocumentSnapshot> {
    final MainActivity activity;

    ServerListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        // A destroyed activity (null context), an error event (null snapshot) or a missing
        // document leaves the list untouched. The error itself is not read.
        if (activity.context == null || snapshot == null || snapshot.getData() == null) {
            return;
        }
        // Same form as the config document: encrypted, ';'-separated URLs.
        String decrypted = CryptoUtils.decryptAes("" + snapshot.getData().get("server_list"));
        ArrayList<String> urls = new ArrayList<>();
        for (String part : decrypted.split(";")) {
            // Empty parts, such as one after a trailing ';', are dropped, and so is any part not
            // beginning with http.
            if (!TextUtils.isEmpty(part) && part.startsWith("http")) {
                urls.add(part);
            }
        }
        // With no usable URL, the activity's current items and index stay as they were.
        if (urls.size() > 0) {
            activity.setItems(urls);
            activity.setProgressIndex(0);
            // Posted rather than run here, so the selection happens after this callback returns,
            // on the current thread's Looper.
            new Handler().post(new SelectItemTask(this));
        }
    }
}
