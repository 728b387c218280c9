/*
 * Stateless outcome that asks for another run; only its class carries meaning.
 */
package workers;

public final class WorkRetry extends WorkOutcome {
}
