// Stand-in for Firebase Firestore (not on Maven Central): the error of a read that could not be done.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
