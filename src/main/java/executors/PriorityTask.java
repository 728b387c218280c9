package executors;

import android.os.StrictMode;

// The thread priority and StrictMode policy a task runs with.
public final class PriorityTask {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public PriorityTask(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
