/*
 * Runs one submitted task on the activity's next decor-view draw, then unregisters itself from the
 * view tree. execute stores the task and forces a redraw, and onDraw runs it. The listener removes
 * itself once the DrawReporter shows it has reported, or, if nothing is pending, once ten seconds
 * have passed since construction. Within this class, run, the removal step, is reached only
 * through post.
 */
package cydeno;

import kotlin.jvm.internal.Intrinsics;

import activities.ActivityRunnable;
import activities.BaseActivity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawStateExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final BaseActivity activity;
    /**
     * Fixed at construction to 10000 ms after creation; a draw with no pending task after this
     * point unregisters the listener.
     */
    public final long deadlineMillis = SystemClock.uptimeMillis() + 10000;
    public Runnable pendingRunnable;
    /**
     * True while the draw listener is registered; addDrawListener registers at most once until
     * onDraw resets the flag.
     */
    public boolean drawn;

    public DrawStateExecutor(BaseActivity activity) {
        this.activity = activity;
    }

    public final void addDrawListener(View view) {
        if (this.drawn) {
            return;
        }
        this.drawn = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Only the latest task is kept: if execute is called twice before a draw, only the second
        // task runs.
        this.pendingRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.drawn) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        ActivityRunnable task = new ActivityRunnable(this, 9);
        decorView.postOnAnimation(task);
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        DrawReporter value;
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            this.pendingRunnable = null;
            value = ((DrawReporter) this.activity.drawReporter.getValue());
            boolean reported = false;
            synchronized (value.lock) {
                if (value.reported) {
                    reported = true;
                }
            }
            if (reported) {
                this.drawn = false;
                // Removal is posted instead of done here because the view tree does not allow
                // removing an OnDrawListener while onDraw is being dispatched.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawn = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
