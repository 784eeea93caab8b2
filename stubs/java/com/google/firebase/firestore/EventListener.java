// Stand-in for Firebase Firestore (not on Maven Central): receives a snapshot or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
