/*
 * Callback that receives a ResultValue.
 */
package observers;

public interface ResultObserver {
    void onResult(ResultValue value);
}
