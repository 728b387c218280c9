package cydeno;

import android.app.Instrumentation;
import android.content.Intent;

import holders.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import results.CallbackEntry;

/**
 * Activity results by key: the key of each request code, the callback of each key, the keys
 * launched and waiting for a result, and results that found no live callback.
 */
public final class ResultRegistry {
    public final Map<Integer, String> keysByRequestCode = new HashMap<>();
    public final Map<String, CallbackEntry> callbacksByKey = new HashMap<>();
    public final Map<String, Object> parsedResults = new HashMap<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final List<String> launchedKeys = new ArrayList<>();

    // Delivers the result code and data as an ActivityResult to a live callback, by the same
    // rules as any result; with none, the raw result is parked in pendingResults.
    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        ValueHolder result = new ValueHolder(new Instrumentation.ActivityResult(resultCode, data));
        String key = keysByRequestCode.get(requestCode);
        CallbackEntry entry = callbacksByKey.get(key);
        if (key != null && (entry == null || entry.callback == null)) {
            parsedResults.remove(key);
            pendingResults.put(key, result.value);
            return;
        }
        new DispatchRunnable(this, requestCode, result, 0).run();
    }
}
