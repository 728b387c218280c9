package async;

/**
 * A task whose completion continuations and listeners are handed.
 */
public class PendingTask {
}
