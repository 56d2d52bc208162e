// Stand-in for Firebase's reference: a path of the in-process tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    // An object's fields become child nodes.
    public void setValue(Object value) {
        database.set(path, new Gson().toJsonTree(value));
    }
}
