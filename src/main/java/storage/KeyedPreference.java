package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One long value (a Dart callback handle) stored under the given name in the worker callback
 * storage.
 */
public final class KeyedPreference {
    public final Object preferences;
    public final Object key;

    public KeyedPreference(Context context, String name) {
        this.preferences = context.getSharedPreferences("worker_callback_storage", Context.MODE_PRIVATE);
        this.key = name;
    }

    /** Stores the value; null removes it. */
    public void store(Long value) {
        SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        if (value == null) {
            editor.remove((String) key);
        } else {
            editor.putLong((String) key, value);
        }
        editor.apply();
    }
}
