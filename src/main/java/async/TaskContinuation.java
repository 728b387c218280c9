/*
 * Continuation run on a pending task; it returns a value derived from it.
 */
package async;

public interface TaskContinuation {
    Object then(PendingTask task);
}
