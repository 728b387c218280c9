/*
 * Robolectric tests for MultiCallback, built mostly from a target, an int mode and an argument,
 * across camera, event storage, component, location, channel, auth and work cases. Each test calls
 * the one method its mode serves and checks the effect on the target, on a returned future, or in
 * the seen list that callbacks append to. Futures are read through the failure helper, which first
 * asserts they are done, or through FutureAdapter, which returns the completer it hands in, so
 * completing that completer completes the future.
 */
package camera.bridge;

import dispatch.ValueHolder;
import camera.core.CameraWorker;
import android.app.*;
import android.content.*;
import android.database.*;
import android.database.sqlite.*;
import android.os.*;
import androidx.camera.core.impl.*;
import apierrors.*;
import async.*;
import auth.*;
import camera.core.*;
import camera2.*;
import capture.*;
import cloudmessaging.*;
import com.google.common.util.concurrent.*;
import components.*;
import dispatch.*;
import effects.*;
import eventpriority.*;
import events.*;
import eventstore.*;
import executors.*;
import foreground.*;
import futures.*;
import glutil.*;
import holders.*;
import io.flutter.plugin.common.*;
import io.flutter.plugins.googlemaps.*;
import io.flutter.plugins.localauth.*;
import java.io.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import kotlinx.coroutines.*;
import location.*;
import observers.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import runtime.*;
import scheduling.*;
import sinks.*;
import state.*;
import transport.*;
import usecase.*;
import utils.*;
import versions.*;
import video.*;

import static java.util.Arrays.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    /**
     * Returns the cause a finished future failed with, or null if it succeeded. It asserts the
     * future is done first, so get never blocks.
     */
    private static Throwable failure(Future<?> future) throws InterruptedException {
        assertTrue(future.isDone());
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void transformationUpdateChecksFirstAndReconfiguresOnChange() {
        GlProcessor processor = new GlProcessor();
        MultiCallback callback = new MultiCallback(new SurfaceProcessorWrapper(processor), 0, new ProcessingRequest(() -> true));
        processor.initialized = true;
        // The processor is initialized, but its thread is not yet the caller's, so the update must
        // throw.
        assertThrows(IllegalStateException.class, () -> callback.onTransformationUpdate(new TransformationInfo(true)));
        processor.thread = Thread.currentThread();
        processor.initialized = false;
        // On the processor's thread but uninitialized, the update must also throw, so both checks
        // come before any work.
        assertThrows(IllegalStateException.class, () -> callback.onTransformationUpdate(new TransformationInfo(true)));
        processor.initialized = true;
        // A false flag must leave the format unconfigured, while a true flag configures YUV input.
        callback.onTransformationUpdate(new TransformationInfo(false));
        assertNull(processor.configuredFormat);
        callback.onTransformationUpdate(new TransformationInfo(true));
        assertEquals(InputFormat.YUV, processor.configuredFormat);
    }

    @Test
    public void snapshotTakesJpegOptionsOrFailsWithoutEffect() throws Exception {
        GlProcessor processor = new GlProcessor();
        StreamSharingCase useCase = new StreamSharingCase();
        useCase.effectSlot = new ProcessorSlot(new SurfaceProcessorWrapper(processor));
        ValueHolder owner = new ValueHolder();
        owner.value = useCase;
        CaptureConfig config = new CaptureConfig();
        // Mode 14 takes one snapshot per capture config from the use case held in owner's value.
        MultiCallback callback = new MultiCallback(new SharingCapturePipeline(owner), 14, new ArrayList<>(asList(config)));
        // With no options set, the snapshot request must default to JPEG quality 100 and rotation
        // 0.
        callback.apply(null).get();
        // Options set on the config are read on the next apply, giving 80 and 90.
        config.implementationOptions.insertOption(CaptureConfig.OPTION_JPEG_QUALITY, 80);
        config.implementationOptions.insertOption(CaptureConfig.OPTION_ROTATION, 90);
        callback.apply(null).get();
        for (SnapshotRequest request : processor.snapshots) {
            seen.addAll(asList(request.jpegQuality, request.rotationDegrees));
        }
        assertEquals(asList(100, 0, 80, 90), seen);
        // Without an effect slot, the returned future fails with the not-ready message instead of
        // throwing.
        useCase.effectSlot = null;
        assertEquals("Failed to take picture: pipeline is not ready.", failure(callback.apply(null)).getMessage());
    }

    @Test
    public void preCaptureStepRunsBetweenPrepareAndSubmit() {
        SetDefaultParamsTask task = new SetDefaultParamsTask();
        // The step records whether it ran after prepare and before submit, so the list must hold
        // exactly one true.
        PreCaptureStep step = () -> seen.add(task.prepared && !task.submitted);
        assertTrue(new MultiCallback(task, 25, step).apply(null).isDone() && task.submitted);
        assertEquals(asList(true), seen);
    }

    @Test
    public void flashWaitsThreeSeconds() throws Exception {
        // FlashControl posts to the main executor, so the timeout follows the main looper's clock.
        FlashControl flash = new FlashControl(new MainExecutor());
        Future<?> late = new MultiCallback(flash, 27, new ResolvableResult()).apply(null);
        // At 2999 ms the future is still pending. One more millisecond makes it fail with
        // TimeoutException, so the limit is exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertFalse(late.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(failure(late) instanceof TimeoutException);
    }

    @Test
    public void sessionSurfacesFailWhenNoneOrClosed() throws Exception {
        DeferrableSurface open = new DeferrableSurface(), closed = new DeferrableSurface();
        // The open surface is listed twice, with the closed one between.
        MultiCallback callback = new MultiCallback(new CaptureSessionBase(), 1, new ArrayList<>(asList(open, closed, open)));
        // An empty result list fails with IllegalArgumentException.
        assertTrue(failure(callback.apply(Collections.emptyList())) instanceof IllegalArgumentException);
        // Null entries mark failed surfaces. The nulls at index 1 and index 2 point at the closed
        // and the open surface, and the closed one at index 1 is the surface the exception
        // carries.
        DeferrableSurface.SurfaceClosedException failure = (DeferrableSurface.SurfaceClosedException) failure(callback.apply(asList("s", null, null)));
        assertEquals(asList("Surface closed", closed), asList(failure.getMessage(), failure.surface));
        // When no entry is null, the list comes back as given.
        assertEquals(asList("s", "t"), callback.apply(asList("s", "t")).get());
    }

    @Test
    public void initRunsOnTheWorkersExecutor() {
        List<Runnable> queue = new ArrayList<>();
        // The worker's executor only queues tasks, so the future stays pending until the test runs
        // the queued task.
        CameraWorker worker = new CameraWorker(queue::add);
        Future<?> future = FutureAdapter.getFuture(new MultiCallback(worker, 2, context));
        assertFalse(future.isDone());
        queue.get(0).run();
        assertTrue(future.isDone() && worker.context == context);
    }

    @Test
    public void surfaceRecreationHandsOutTheCompleter() throws Exception {
        AtomicReference<FutureCompleter> completer = new AtomicReference<>();
        // The completer that mode 4 places in the reference is the one FutureAdapter returns, so
        // setting it completes the future with that value.
        Future<?> future = FutureAdapter.getFuture(new MultiCallback(new ProcessingRequest(() -> false), 4, completer));
        completer.get().set("surface");
        assertEquals("surface", future.get());
    }

    @Test
    public void streamUpdateEndsOnItsTaggedCapture() {
        SessionConfig.Builder session = new SessionConfig.Builder();
        // Mode 15 adds a StreamUpdateCallback to the session's capture callbacks. Feeding it the
        // session's own tag bundle completes the future, so mode 15 must also tag that bundle with
        // the completer's hash code; completion then removes the callback.
        Future<?> future = FutureAdapter.getFuture(new MultiCallback(null, 15, session));
        ((StreamUpdateCallback) session.captureConfig.callbacks.get(0)).onCaptureCompleted(session.captureConfig.tagBundle);
        assertTrue(future.isDone() && session.captureConfig.callbacks.isEmpty());
    }

    @Test
    public void screenFlashStartIsPostedToMainThread() {
        AtomicReference<Object> completer = new AtomicReference<>();
        // Mode 26 posts its work to the main executor, so the completer stays null until the main
        // looper runs.
        FutureAdapter.getFuture(new MultiCallback(new FlashControl(new MainExecutor()), 26, completer));
        assertNull(completer.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completer.get() instanceof FutureCompleter);
    }

    @Test
    public void focusAppliesTheRequest() {
        // An inline executor makes the future done at once, and the handler must hold the exact
        // request passed in.
        FocusMeteringHandler handler = new FocusMeteringHandler(Runnable::run);
        FocusMeteringRequest request = new FocusMeteringRequest();
        assertTrue(FutureAdapter.getFuture(new MultiCallback(handler, 3, request)).isDone());
        assertSame(request, handler.request);
    }

    @Test
    public void imageListenerHandsTheTargetOn() {
        ImageReaderProxy.OnImageAvailableListener listener = seen::add;
        ClosableHolder holder = new ClosableHolder();
        ImageReaderWrapper wrapper = new ImageReaderWrapper();
        // Mode 3 with a ClosableHolder and mode 5 with an ImageReaderWrapper both hand their own
        // target to the listener, not the null reader argument.
        new MultiCallback(holder, 3, listener).onImageAvailable(null);
        new MultiCallback(wrapper, 5, listener).onImageAvailable(null);
        assertEquals(asList(holder, wrapper), seen);
    }

    @Test
    public void streamSharingBuilderChecksTargetAndBuilds() {
        MutableOptionsBundle config = MutableOptionsBundle.create();
        // A target class other than StreamSharingCase is rejected in the constructor.
        config.insertOption(TargetOptions.TARGET_CLASS, String.class);
        assertThrows(IllegalArgumentException.class, () -> new StreamSharingBuilder(config));
        // Clearing the class to null lets the builder fill in StreamSharingCase and the
        // stream-sharing capture type.
        config.insertOption(TargetOptions.TARGET_CLASS, null);
        config.insertOption(TargetOptions.TARGET_NAME, "mine");
        OptionsBundle built = ((StreamSharingSettings) new StreamSharingBuilder(config).buildConfig()).config;
        assertEquals(asList("mine", StreamSharingCase.class, UseCaseConfigFactory.CaptureType.STREAM_SHARING),
                asList(built.retrieveOption(TargetOptions.TARGET_NAME), built.retrieveOption(TargetOptions.TARGET_CLASS), built.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE)));
        // Without a name, the builder makes one from the class's full name and a 36-character
        // UUID.
        String name = (String) new StreamSharingBuilder(MutableOptionsBundle.create()).toUseCase().getConfig().retrieveOption(TargetOptions.TARGET_NAME);
        assertTrue(name.matches("capture\\.StreamSharingCase-[-0-9a-f]{36}"));
        // create keeps the name already present in the given config.
        assertEquals("mine", StreamSharingBuilder.create(built).toUseCase().getConfig().retrieveOption(TargetOptions.TARGET_NAME));
    }

    /**
     * Opens a store with settings of 3 and inserts one event per row of backend and priority, all
     * with payload p; in a fresh database the rows get ids 1, 2, 3 and so on, in order.
     */
    private EventStore storeWithEvents(Object[][] rows) {
        EventStore store = new EventStore(context, new EventStoreSettings(3));
        for (Object[] row : rows) {
            store.database().execSQL("INSERT INTO events (backend_name, priority, payload) VALUES (?, ?, 'p')", row);
        }
        return store;
    }

    @Test
    public void batchFillsFromOtherPrioritiesWithMetadata() {
        // Backend b owns ids 1 to 4 at priorities 0, 0, 2 and 1, and id 5 belongs to c. The batch
        // is expected to hold ids 1 and 2, then id 4 at priority 1, leaving out id 3 at priority 2
        // and the other backend's event.
        EventStore store = storeWithEvents(new Object[][]{{"b", 0}, {"b", 0}, {"b", 2}, {"b", 1}, {"c", 0}});
        SQLiteDatabase database = store.database();
        // Event 1 gets the same metadata row twice, and its map keeps a single k entry, so
        // duplicate keys collapse.
        for (Object[] row : new Object[][]{{1, "k", "v"}, {1, "k", "v"}, {4, "n", "m"}}) {
            database.execSQL("INSERT INTO event_metadata VALUES (?, ?, ?)", row);
        }
        Object batch = new MultiCallback(store, 0, new TransportTarget("b", EventPriority.DEFAULT)).applyToDatabase(database);
        for (StoredEvent event : (List<StoredEvent>) batch) {
            seen.addAll(asList(event.id, event.event.metadata));
        }
        assertEquals(asList(1L, Collections.singletonMap("k", "v"), 2L, Collections.emptyMap(), 4L,
                Collections.singletonMap("n", "m")), seen);
    }

    @Test
    public void uploaderDeletesEventsAndRecordsDropped() {
        EventStore store = storeWithEvents(new Object[][]{{"b", 0}, {"b", 0}, {"b", 0}});
        Uploader uploader = new Uploader(store, store);
        // Mode 10 deletes the listed ids 1 and 3, leaving only event 2.
        new MultiCallback(uploader, 10, asList(1L, 3L)).execute();
        SQLiteDatabase database = store.database();
        assertEquals("2", DatabaseUtils.stringForQuery(database, "SELECT group_concat(_id) FROM events", null));
        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("source", 4);
        // Mode 11 stores one dropped-count row per log source, with the reason text the query
        // expects.
        new MultiCallback(uploader, 11, dropped).execute();
        assertEquals("source INVALID_PAYLOD 4", DatabaseUtils.stringForQuery(database,
                "SELECT log_source || ' ' || reason || ' ' || events_dropped_count FROM log_event_dropped", null));
    }

    /**
     * Builds the entry for a VersionSource kind, with a container that answers every lookup with
     * this context, and returns its value.
     */
    private String version(int kind) {
        return ((VersionEntry) new MultiCallback("name", 23, new VersionSource(kind)).create(type -> context)).value;
    }

    @Test
    public void versionEntriesTellAppAndDevice() {
        // Kinds 9 and 10 give empty strings until the device reports a watch feature and an
        // installer package.
        assertEquals(asList("34", "23", "", ""), asList(version(7), version(8), version(9), version(10)));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store");
        // Once those are set, kind 9 reports watch and kind 10 the installer's name.
        assertEquals(asList("watch", "store"), asList(version(9), version(10)));
    }

    @Test
    public void factorySectionEndsEvenWhenItThrows() {
        // The first argument names a trace section wrapped around the factory call.
        assertEquals("made", new MultiCallback("made", 0, new ComponentDefinition(container -> "made")).create(null));
        ComponentDefinition failing = new ComponentDefinition(container -> {
            throw new IllegalStateException();
        });
        assertThrows(IllegalStateException.class, () -> new MultiCallback("failing", 0, failing).create(null));
        // The throwing factory must still close its section, and both names must appear among the
        // finished sections.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertTrue(ShadowTrace.getPreviousSections().containsAll(asList("made", "failing")));
    }

    @Test
    public void continuationDropsKeyUnderLock() throws Exception {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        deduplicator.pending.put("key", "request");
        PendingTask task = new PendingTask();
        // The thread needs the deduplicator's lock to drop the key, and it records what then
        // returns.
        Thread thread = new Thread(() -> seen.add(new MultiCallback(deduplicator, 0, "key").then(task)));
        // While the test holds the lock, the thread stays blocked, so after 100 ms the key is
        // still pending.
        synchronized (deduplicator) {
            thread.start();
            thread.join(100);
            assertFalse(deduplicator.pending.isEmpty());
        }
        // Once the lock is released, the key is removed and then hands back the task it was given.
        thread.join();
        assertTrue(deduplicator.pending.isEmpty());
        assertEquals(asList(task), seen);
    }

    @Test
    public void completionFinishesTheIntent() {
        Intent intent = new Intent();
        // Mode 0 with an IntentHandler passes the intent to it when the task completes.
        new MultiCallback((IntentHandler) seen::add, 0, intent).onComplete(new PendingTask());
        assertEquals(asList(intent), seen);
    }

    @Test
    public void locationFailuresResolveOrReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiCallback callback = new MultiCallback(new LocationServiceHandler(activity), 0, new MethodChannel.Result() {
            public void success(Object result) {}
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                seen.add(errorCode);
            }
            public void notImplemented() {}
        });
        ResolvableException resolvable = new ResolvableException(new ResolvableException.Status(6,
                PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        // A resolvable failure with a pending intent starts the resolution, which the shadow
        // records with request code 4097.
        callback.onFailure(resolvable);
        assertEquals(4097, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Once sending the resolution fails, the first code recorded is SERVICE_STATUS_ERROR.
        shadowOf(activity).setThrowIntentSenderException(true);
        callback.onFailure(resolvable);
        // Status 8502 reports SERVICE_STATUS_DISABLED, and any other exception reports
        // SERVICE_STATUS_ERROR. The successful resolution reported nothing, so four failures give
        // three codes.
        callback.onFailure(new ResolvableException(new ResolvableException.Status(8502, null)));
        callback.onFailure(new IOException());
        assertEquals(asList("SERVICE_STATUS_ERROR", "SERVICE_STATUS_DISABLED", "SERVICE_STATUS_ERROR"), seen);
    }

    @Test
    public void replyAnswersValueOrError() {
        MultiCallback callback = new MultiCallback(new x0_2() {
            public void a(t0_2 value) {
                seen.add(value);
            }
            public void d(x_2 error) {
                seen.add(error.code);
            }
        }, 0, "channel");
        t0_2 value = new t0_2();
        // A three-element list answers as an error with its first element as the code, and a
        // single null answers null-error. A single value is passed on, and anything that is not a
        // list answers channel-error.
        callback.reply(asList("code", "message", "!"));
        callback.reply(Collections.singletonList(null));
        callback.reply(asList(value));
        callback.reply("lost");
        assertEquals(asList("code", "null-error", value, "channel-error"), seen);
    }

    @Test
    public void authResultIsDeliveredOnce() {
        d_2 plugin = new d_2();
        // After plugin.c is set to true, only the first completion reaches the handler, and the
        // second is ignored.
        plugin.c.set(true);
        MultiCallback callback = new MultiCallback(plugin, 0, (AuthResultHandler) seen::add);
        g_2 first = new g_2();
        callback.completeAuthOnce(first);
        callback.completeAuthOnce(new g_2());
        assertEquals(asList(first), seen);
    }

    @Test
    public void resultReachesBothObservers() {
        ResultValue value = new ResultValue();
        // The same result value reaches both observers.
        new MultiCallback((ResultObserver) seen::add, 0, (ResultObserver) seen::add).onResult(value);
        assertEquals(asList(value, value), seen);
    }

    @Test
    public void eventResetsTheRequestAndIsForwarded() {
        RequestState state = new RequestState();
        state.pending = true;
        ChannelEvent event = new ChannelEvent();
        // Handling the event clears pending and forwards the event exactly once.
        new MultiCallback(state, 0, (EventForwarder) seen::add).resetAndDispatch(event);
        assertFalse(state.pending);
        assertEquals(asList(event), seen);
    }

    @Test
    public void foregroundNotificationIsShown() throws Exception {
        Notification notification = new Notification();
        // Mode 8 on an inline executor shows the notification under id 7, and get waits for that
        // to finish.
        FutureAdapter.getFuture(new MultiCallback((Executor) Runnable::run, 8, new ForegroundDetails(context, 7, notification))).get();
        assertSame(notification, shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7));
    }

    @Test
    public void actionResultCompletesTheFuture() throws Exception {
        // With no mode, the executor runs the lambda, and its return value completes the future.
        assertEquals("ran", FutureAdapter.getFuture(new MultiCallback(MoreExecutors.newDirectExecutorService(), new LambdaBase() {
            public Object invoke() {
                return "ran";
            }
        })).get());
    }

    @Test
    public void deferredJobCompletesTheFuture() throws Exception {
        CompletableDeferred<Object> job = CompletableDeferredKt.CompletableDeferred(null);
        // Mode 20 ties the future to the job, so completing the job later completes the future
        // with the same value.
        Future<?> future = FutureAdapter.getFuture(new MultiCallback(job, 20, "tag"));
        job.complete("done");
        assertEquals("done", future.get());
    }
}
