// Replacement for the Firebase Realtime Database client (no registry serves it): one tree of JSON
// values for the process, addressed by '/'-separated paths, with no server behind it.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    private static String[] names(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String name : names(path)) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(name);
            if (node == null) return null;
        }
        return node.deepCopy();
    }

    synchronized void write(String path, JsonElement value) {
        String[] names = names(path);
        JsonObject parent = root;
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement next = parent.get(names[i]);
            if (next == null || !next.isJsonObject()) {
                if (value == null) return;
                next = new JsonObject();
                parent.add(names[i], next);
            }
            parent = next.getAsJsonObject();
        }
        String last = names[names.length - 1];
        if (value == null) {
            // Removing the last child leaves its parent as an empty object, which read then
            // returns rather than null, unlike Firebase, which keeps no empty nodes.
            parent.remove(last);
        } else {
            parent.add(last, value.deepCopy());
        }
    }
}
