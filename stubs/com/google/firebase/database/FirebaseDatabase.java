// Stand-in for Firebase's Realtime Database, whose server can't be had here: one in-process tree
// of values addressed by '/'-separated paths. Gson turns stored objects into the tree's nodes.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String name : names(path)) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(name);
            if (node == null) return null;
        }
        return node;
    }

    // A null value removes the node, as the real database does.
    synchronized void set(String path, JsonElement value) {
        String[] names = names(path);
        JsonObject parent = root;
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement child = parent.get(names[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(names[i], child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) parent.remove(names[names.length - 1]);
        else parent.add(names[names.length - 1], value);
    }

    private static String[] names(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
