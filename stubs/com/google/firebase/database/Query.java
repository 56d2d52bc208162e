// Stand-in for Firebase's query: reads a path of the in-process tree of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    // Answered once, later on the main thread, with the value stored at that time.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(database.get(path))));
    }
}
