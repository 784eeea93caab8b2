// Stand-in for Firebase Firestore (not on Maven Central): stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
