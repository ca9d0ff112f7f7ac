// Stand-in for the Firebase Realtime Database client: a path in the JSON tree of the file that the
// setting database.file names (default stubs/database.json).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The whole tree is read from the file at each request, so there is nothing to keep. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Reads the subtree at this path and hands it, or the error, to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                String file = System.getProperty("database.file", "stubs/database.json");
                value = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)),
                        StandardCharsets.UTF_8)).nextValue();
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        value = ((JSONObject) value).get(key);
                    }
                }
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Cannot read " + path + ": " + e));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
