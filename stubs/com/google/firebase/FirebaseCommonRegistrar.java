// Stand-in for Firebase's common registrar (outside code): a makes a value safe for a
// "name/value" version entry.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
