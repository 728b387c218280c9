/*
 * A task's outcome: whether it failed, and the error it carries.
 */
package camera;

public final class TaskResult {
    public final boolean failed;
    public final Throwable error;

    public TaskResult(boolean failed, Throwable error) {
        this.failed = failed;
        this.error = error;
    }
}
