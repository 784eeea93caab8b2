// Stand-in for Firebase Firestore (not on Maven Central): documents kept in memory, read from the
// JSON file named by the system property "firestore.file" ({"collection/document": {fields}});
// read again whenever the property names another file. No file, or an unreadable one, acts as offline.
package com.google.firebase.firestore;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private String file;
    private Map<String, Map<String, Object>> documents;
    private Exception error;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        INSTANCE.load(System.getProperty("firestore.file"));
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private synchronized void load(String name) {
        if (documents != null || error != null) {
            if (name == null ? file == null : name.equals(file)) {
                return;
            }
        }
        file = name;
        documents = null;
        error = null;
        if (name == null) {
            error = new IllegalStateException("firestore.file is not set");
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(name), StandardCharsets.UTF_8)) {
            documents = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(reader, new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
            if (documents == null) {
                error = new IllegalStateException("empty file " + name);
            }
        } catch (Exception e) {
            error = e;
        }
    }

    /** The document at path (existing or not), or the error when no file could be read. */
    synchronized DocumentSnapshot read(String path) throws FirebaseFirestoreException {
        if (documents == null) {
            throw new FirebaseFirestoreException("Failed to get document because the client is offline.", error);
        }
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), documents.get(path));
    }
}
