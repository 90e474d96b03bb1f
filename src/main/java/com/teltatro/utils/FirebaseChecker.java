package com.teltatro.utils;

public final class FirebaseChecker {
    public static final FirebaseChecker INSTANCE = new FirebaseChecker();

    private FirebaseChecker() {
    }

    public static final boolean isFirebaseAvailable() {
        // any failure while reaching the Firebase instance means it is not usable
        boolean available;
        try {
            com.google.firebase.FirebaseApp.getInstance();
            available = true;
        } catch (Throwable th) {
            available = false;
        }
        return available;
    }
}
