package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's FirebaseMessaging (stubs/firebase). It only records whether automatic
 * initialisation is enabled; nothing here starts on its own either way.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private boolean autoInitEnabled = true;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        // Stored only; Firebase toggles token generation.
        autoInitEnabled = enable;
    }
}
