// Stand-in for Firebase's app object (Firebase is served by no registry here); the in-process
// database stand-in needs no setup.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
