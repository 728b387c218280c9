/*
 * Stateless outcome for successful work; only its class carries meaning.
 */
package workers;

public final class WorkSuccess extends WorkOutcome {
}
