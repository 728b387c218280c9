package executors;

import futures.Completer;

// A task's result, set when the task has run.
public final class ResolvableTask extends Completer {
}
