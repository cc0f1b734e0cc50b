package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase's start-up (an analytics service): logs that it was started.
 */
public class FirebaseApp {
    /**
     * Never returns null, even without Firebase options.
     */
    public static FirebaseApp initializeApp(Context context) {
        Log.i("Firebase", "initialized for " + context.getPackageName());
        return new FirebaseApp();
    }
}
