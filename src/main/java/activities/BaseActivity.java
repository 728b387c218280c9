/*
 * Gives the activity its context helper, state store, draw executor and fully-drawn reporter.
 * onCreate points the helper at this activity before the superclass runs. reportFullyDrawn marks
 * the reporter under its lock before passing the report on to the platform.
 */
package activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cydeno.DrawReporter;
import cydeno.DrawStateExecutor;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The activity that the cydeno pieces serve: its context helper, state store, draw executor and
 * fully-drawn reporter.
 */
public class BaseActivity extends Activity {
    public final ContextHelper contextHelper = new ContextHelper();
    public final DrawStateExecutor drawExecutor = new DrawStateExecutor(this);
    /**
     * LazyKt.lazy without a mode is synchronized, so the reporter is made once, on first getValue,
     * even across threads.
     */
    public final Lazy drawReporter = LazyKt.lazy(DrawReporter::new);
    private final Map<String, Object> stateStore = new HashMap<>();

    public static final class ContextHelper {
        public Context context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the helper already holds the activity while the
        // superclass is being created.
        contextHelper.context = this;
        super.onCreate(savedInstanceState);
    }

    public final Map<String, Object> getStateStore() {
        return stateStore;
    }

    @Override
    public void reportFullyDrawn() {
        DrawReporter reporter = (DrawReporter) drawReporter.getValue();
        synchronized (reporter.lock) {
            reporter.reported = true;
        }
        super.reportFullyDrawn();
    }
}
