package workers;

/**
 * The outcome of a worker's run. A plain WorkOutcome ends the work like a success; WorkRetry asks
 * for another run after the backoff and WorkFailure ends it as failed.
 */
public class WorkOutcome {
}
