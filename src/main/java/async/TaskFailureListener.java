/*
 * Callback given the exception when a task fails.
 */
package async;

public interface TaskFailureListener {
    void onFailure(Exception exception);
}
