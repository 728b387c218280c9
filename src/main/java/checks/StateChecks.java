package checks;

import helpers.Preconditions;

// The same checkState as Preconditions.
public final class StateChecks extends Preconditions {
}
