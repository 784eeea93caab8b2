// Stand-in for Firebase Firestore (not on Maven Central): reads one document of the in-memory store;
// results and snapshots are delivered later on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return new Task<>(firestore.read(path), null);
        } catch (FirebaseFirestoreException e) {
            return new Task<>(null, e);
        }
    }

    /** Delivers the current snapshot (or the error) once, unless removed before then. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        AtomicBoolean removed = new AtomicBoolean();
        Task<DocumentSnapshot> task = get();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed.get()) {
                listener.onEvent(task.isSuccessful() ? task.getResult() : null,
                        (FirebaseFirestoreException) task.getException());
            }
        });
        return () -> removed.set(true);
    }
}
