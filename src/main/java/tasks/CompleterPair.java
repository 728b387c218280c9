/*
 * Immutable holder for one ResolvableTask, kept in a final field.
 */
package tasks;

import executors.ResolvableTask;

public final class CompleterPair {
    public final ResolvableTask future;

    public CompleterPair(ResolvableTask future) {
        this.future = future;
    }
}
