/*
 * Robolectric tests that drive activity helpers by hand and record what runs in the shared list
 * `ran`. The first test takes one activity from create to destroy. Along the way it checks
 * back-callback registration, the draw-driven executor, pending-input cancellation, the foreground
 * flag and the clearing of the state store. The second test feeds results and events through
 * `DispatchRunnable` into a hand-filled `ResultRegistry`. The third test checks the executor's
 * deadline, keeping state across a configuration change, and which back-press failures
 * `DeferredActivityTask` swallows.
 */
package cydeno;

import activities.*;
import android.app.*;
import android.app.Instrumentation.*;
import android.content.IntentSender.*;
import android.view.*;
import android.window.*;
import androidx.lifecycle.Lifecycle.*;
import events.*;
import holders.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.util.*;
import results.*;
import tracking.*;

import static android.os.Looper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityPiecesTest {

    /**
     * Counts menu refresh requests instead of rebuilding the menu. When `backFailure` is set,
     * `onBackPressed` throws it, so tests can check which failures `DeferredActivityTask` swallows
     * and which it rethrows.
     */
    public static class TestActivity extends BaseActivity {
        RuntimeException backFailure;
        int menuRefreshes;

        @Override
        public void invalidateOptionsMenu() {
            menuRefreshes++;
        }

        @Override
        public void onBackPressed() {
            if (backFailure != null) {
                throw backFailure;
            }
            super.onBackPressed();
        }
    }

    /**
     * Holds runnable labels, foreground flags and results in the order they occur; the assertions
     * compare the whole list, so order matters.
     */
    private final List<Object> ran = new ArrayList<>();

    /**
     * Builds a fresh kind-2 observer for each event, so only `ForegroundState` carries state
     * between events; it records the flag after each event, e.g. ON_START then ON_STOP adds true,
     * false.
     */
    private void foreground(ForegroundState state, Event... events) {
        for (Event event : events) {
            new ActivityLifecycleObserver(state, 2).onStateChanged(null, event);
            ran.add(state.inForeground);
        }
    }

    @Test
    public void activityInternalsFollowTheLifecycle() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).create();
        TestActivity activity = controller.get();
        // `hasEnabledCallbacks` is set so the registrar finds a callback to register at ON_CREATE;
        // the test later expects `registered` true and the invoker to be the activity's own
        // dispatcher.
        BackDispatcher back = new BackDispatcher(() -> { });
        back.hasEnabledCallbacks = true;
        new BackCallbackRegistrar(back, activity).onStateChanged(null, Event.ON_CREATE);
        // The content view logs when its pending input events are cancelled.
        activity.setContentView(new View(activity) {
            @Override
            public void onCancelPendingInputEvents() {
                ran.add("input cancelled");
                super.onCancelPendingInputEvents();
            }
        });
        controller.start().resume().visible();
        View decor = activity.getWindow().getDecorView();
        ViewTreeObserver tree = decor.getViewTreeObserver();
        DrawStateExecutor executor = activity.drawExecutor;
        // Queued before any draw listener exists; the expected list puts "next frame" ahead of the
        // draw-driven runnables.
        executor.execute(() -> ran.add("next frame"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // With the listener attached, each `dispatchOnDraw` runs what is pending: "drawn" on the
        // first draw, then "reported" on the draw after `reportFullyDrawn`.
        executor.addDrawListener(decor);
        executor.execute(() -> ran.add("drawn"));
        tree.dispatchOnDraw();
        activity.reportFullyDrawn();
        executor.execute(() -> ran.add("reported"));
        tree.dispatchOnDraw();
        shadowOf(getMainLooper()).idle();
        // "detached" is absent from the expected list, so after the full-draw report a runnable
        // placed straight into `pendingRunnable` is not run on the next draw.
        executor.pendingRunnable = () -> ran.add("detached");
        tree.dispatchOnDraw();

        // The expected list puts "input cancelled" right after "reported", so one of these two
        // calls cancels pending input on the content view.
        new DeferredActivityTask(activity, 0).run();
        new ActivityLifecycleObserver(activity, 0).onStateChanged(null, Event.ON_STOP);
        foreground(new ForegroundState(), Event.ON_START, Event.ON_STOP);
        // Stored before destroy; because no configuration change is under way, the test expects
        // the store to be empty afterwards.
        activity.getStateStore().put("model", "state");
        new ActivityLifecycleObserver(activity, 1).onStateChanged(null, Event.ON_DESTROY);
        new DeferredActivityTask(activity, 1).run();
        // The expected string shows `BackEvent.EDGE_RIGHT` printed as swipeEdge=1.
        ran.add(new BackEventCompat(new BackEvent(3, 4, 0.5f, BackEvent.EDGE_RIGHT)).toString());
        assertEquals(List.of("next frame", "drawn", "reported", "input cancelled", true, false,
                "BackEventCompat{touchX=3.0, touchY=4.0, progress=0.5, swipeEdge=1}"), ran);
        assertSame(activity.getOnBackInvokedDispatcher(), back.invoker);
        // Expects a registered back callback, exactly one menu refresh, an emptied state store and
        // a finishing activity.
        assertEquals(List.of(true, 1, true, true), List.of(back.registered, activity.menuRefreshes,
                activity.getStateStore().isEmpty(), activity.isFinishing()));
        assertNull(activity.contextHelper.context);
    }

    @Test
    public void activityResultsReachALaunchedCallbackOnceAndAreParkedOtherwise() {
        // Request codes 7, 8 and 10 map to keys, while 9 maps to none. Only "pick" has a callback
        // and counts as launched, and "later" already holds a pending "old".
        ResultRegistry registry = new ResultRegistry();
        registry.keysByRequestCode.putAll(Map.of(7, "pick", 8, "later", 10, "raw"));
        registry.callbacksByKey.put("pick", new CallbackEntry(ran::add));
        registry.launchedKeys.add("pick");
        registry.pendingResults.put("later", "old");
        SendIntentException failure = new SendIntentException("gone");
        // With kind 1, the `SendIntentException` reaches pick's callback as a cancelled
        // `ActivityResult` that carries the exception in an extra.
        new DispatchRunnable(registry, 7, failure, 1).run();
        // "raw" has no callback, so its cancelled result is parked in `pendingResults` instead.
        new DispatchRunnable(registry, 10, failure, 1).run();
        // A second result for code 7 is expected to land nowhere: `ran` ends up holding only the
        // first result and "3=granted".
        new DispatchRunnable(registry, 7, new ValueHolder("again"), 0).run();
        // The result for "later" is expected in `parsedResults`, and its stale pending "old" is
        // expected to be gone.
        new DispatchRunnable(registry, 8, new ValueHolder("parked"), 0).run();
        new DispatchRunnable(registry, 9, new ValueHolder("dropped"), 0).run();
        // Kind 2 hands the code and payload to the `EventSource` listener, which logs "3=granted".
        new DispatchRunnable(new EventSource((code, payload) -> ran.add(code + "=" + payload)), "granted", 3, 2).run();
        ActivityResult result = (ActivityResult) ran.remove(0);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertSame(failure, result.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
        assertEquals(List.of("3=granted"), ran);
        assertEquals(Map.of("later", "parked"), registry.parsedResults);
        assertEquals(Activity.RESULT_CANCELED, ((ActivityResult) registry.pendingResults.remove("raw")).getResultCode());
        assertEquals(Map.of(), registry.pendingResults);
    }

    @Test
    public void drawListenerDetachesPastTheDeadlineBackPressSwallowsTwoMessagesForegroundFollowsStartStop() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        View decor = activity.getWindow().getDecorView();
        ViewTreeObserver tree = decor.getViewTreeObserver();
        DrawStateExecutor executor = activity.drawExecutor;
        executor.addDrawListener(decor);
        tree.dispatchOnDraw();
        shadowOf(getMainLooper()).idle();
        // Placed right after a draw, this runs on the next draw because the deadline has not
        // passed.
        executor.pendingRunnable = () -> ran.add("before deadline");
        tree.dispatchOnDraw();
        // After 11 seconds have passed, a runnable placed the same way is expected not to run,
        // because the listener has dropped itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        tree.dispatchOnDraw();
        shadowOf(getMainLooper()).idle();
        executor.pendingRunnable = () -> ran.add("past deadline");
        tree.dispatchOnDraw();
        executor.addDrawListener(decor);
        // Marks the activity as changing configurations, so the destroy below is expected to keep
        // the state store intact.
        ReflectionHelpers.setField(activity, "mChangingConfigurations", true);
        activity.getStateStore().put("model", "state");
        new ActivityLifecycleObserver(activity, 1).onStateChanged(null, Event.ON_DESTROY);
        tree.dispatchOnDraw();
        // ON_PAUSE and ON_RESUME are expected to leave the flag as it was, giving true, true,
        // false, false.
        foreground(new ForegroundState(), Event.ON_START, Event.ON_PAUSE, Event.ON_STOP, Event.ON_RESUME);
        assertEquals(List.of("before deadline", true, true, false, false), ran);
        assertEquals(Map.of("model", "state"), activity.getStateStore());

        // Both known messages are swallowed; any other message, or a `NullPointerException` with
        // no message, is rethrown.
        activity.backFailure = new IllegalStateException("Can not perform this action after onSaveInstanceState");
        new DeferredActivityTask(activity, 1).run();
        activity.backFailure = new NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference");
        new DeferredActivityTask(activity, 1).run();
        activity.backFailure = new IllegalStateException("other");
        assertThrows(IllegalStateException.class, () -> new DeferredActivityTask(activity, 1).run());
        activity.backFailure = new NullPointerException();
        assertThrows(NullPointerException.class, () -> new DeferredActivityTask(activity, 1).run());
    }
}
