/*
 * Callback told, with the task itself, that a pending task completed.
 */
package async;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
