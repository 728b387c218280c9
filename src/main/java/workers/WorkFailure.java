/*
 * Stateless outcome for failed work; only its class carries meaning.
 */
package workers;

public final class WorkFailure extends WorkOutcome {
}
