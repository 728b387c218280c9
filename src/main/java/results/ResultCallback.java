package results;

// The caller's callback for an activity result.
public interface ResultCallback {
    void onResult(Object result);
}
