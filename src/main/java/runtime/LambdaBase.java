package runtime;

import functions.Action;

/**
 * The base of a lambda: every LambdaBase is an Action.
 */
public abstract class LambdaBase implements Action {
}
