/*
 * Tests the dispatchers CallbackRunnable and DispatchRunnable, which choose a behaviour from an
 * integer action code and apply it to a receiver and an argument, along with CallbackAdapter,
 * which does the same through invoke. The test class is also the image callback, event sink and
 * method-channel result, so saved paths, errors, events and replies all land in the shared list
 * got. Each test checks the full order of that list. The helpers build a runnable and run it on
 * the calling thread, so every effect is visible as soon as the call returns. Robolectric supplies
 * working HandlerThread, Bitmap, StrictMode and ShadowLog instances without a device.
 */
package hardware;

import io.flutter.plugin.common.MethodChannel.Result;
import imaging.CameraWorker;
import android.os.Process;
import kotlin.collections.AbstractCollection;
import android.graphics.*;
import android.hardware.camera2.*;
import android.os.*;
import androidx.camera.core.impl.*;
import androidx.datastore.core.*;
import androidx.lifecycle.*;
import app.notifications.*;
import barcodes.*;
import bridge.*;
import camera.*;
import camerastate.*;
import capture.*;
import choices.*;
import com.google.android.gms.internal.measurement.*;
import common.*;
import components.*;
import cydeno.*;
import errors.*;
import events.*;
import executors.*;
import exposure.*;
import futures.*;
import holders.*;
import imaging.*;
import io.flutter.plugin.common.EventChannel.*;
import io.flutter.plugin.common.MethodChannel.*;
import java.io.*;
import java.util.*;
import java.util.AbstractMap.*;
import java.util.concurrent.*;
import kotlin.collections.*;
import livedata.*;
import mobilescanner.*;
import model.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import output.*;
import prefs.*;
import providers.*;
import results.*;
import selection.*;
import sessions.*;
import storage.*;
import sync.*;
import tasks.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest implements ImageCallback, EventSink, Result {

    /**
     * Every value delivered through any of the implemented interfaces, in arrival order;
     * assertions compare the whole list, so an extra or missing delivery fails a test.
     */
    private final List<Object> got = new ArrayList<>();

    @Override
    public void onSaved(String path) {
        got.add(path);
    }

    @Override
    public void onError(CapturedImage error) {
        got.add(error);
    }

    @Override
    public void success(Object value) {
        got.add(value);
    }

    @Override
    public void error(String code, String message, Object details) {
        // Error replies are flattened to "code: message" so expected lists can hold plain strings;
        // the details object is not recorded.
        got.add(code + ": " + message);
    }

    /**
     * Ends of stream and not-implemented replies leave got untouched, so they never show up in the
     * expected sequences.
     */
    @Override
    public void endOfStream() {
    }

    @Override
    public void notImplemented() {
    }

    /**
     * Calls run directly rather than posting it, so an exception from the chosen action reaches
     * assertThrows in the caller.
     */
    private static void run(Object receiver, int action, Object argument) {
        new CallbackRunnable(receiver, action, argument).run();
    }

    /**
     * The payload comes before the two integers here, while the constructor takes it after the
     * target; both integers are passed through unchanged.
     */
    private static void dispatch(Object target, Object payload, int code, int kind) {
        new DispatchRunnable(target, payload, code, kind).run();
    }

    private CaptureHolder capture(PendingOutput pending) {
        // Runnable::run executes the session's work inline and got::add is its sink, so whatever
        // the session emits is in got before this returns; a null PendingOutput gives a capture
        // with no file to save.
        return new CaptureHolder(new CaptureState(new CaptureSession(Runnable::run, pending, got::add)));
    }

    @Test
    public void cameraPiecesHandOnImagesResultsAndErrors() throws Exception {
        CameraCaptureCallback values = new CameraCaptureCallback();
        CameraCaptureFailure failure = new CameraCaptureFailure();
        // The code doubles as the key in received: "frame" is read back under 1 and the failure
        // under 2.
        dispatch(values, new ValueHolder("frame"), 1, 3);
        dispatch(values, failure, 2, 4);
        CameraController control = new CameraController();
        ExposureControl exposure = new ExposureControl(control);
        // Marking the control active is what lets the exposure request register; the second test
        // leaves it inactive and gets a failed completer instead.
        exposure.active = true;
        Completer first = new Completer();
        Completer applied = new Completer();
        dispatch(exposure, first, 2, 5);
        // The later request (code 3) supersedes the first, whose future then completes
        // exceptionally, leaving one session listener with value 3.
        dispatch(exposure, new Completer(), 3, 5);
        // The applied completer is expected to complete with the code, 4.
        dispatch(new RequestSubmitter(), applied, 4, 6);
        // The wrapper forwards the abort to the inner callback with the code as sequence id, so 5
        // is the first entry in got; the state wrapper below adds 6.
        dispatch(new CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                got.add(sequenceId);
            }
        }), null, 5, 7);
        dispatch(new StateCallbackWrapper(new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                got.add(error);
            }
        }), null, 6, 8);
        assertEquals(List.of("frame", failure), List.of(values.received.get(1), values.received.get(2)));
        assertTrue(first.future.isCompletedExceptionally());
        assertEquals(1, control.sessionListeners.size());
        assertEquals(3, control.sessionListeners.get(0).value);
        assertEquals(4, applied.future.join());

        ImageReaderProxy.OnImageAvailableListener imageListener = got::add;
        L1_2 reader = new L1_2();
        ResultDispatcher dispatcher = new ResultDispatcher();
        // Action 2 on the reader and action 5 on the dispatcher hand the receiver itself to the
        // listener, which is why reader and dispatcher appear in got.
        run(reader, 2, imageListener);
        run(dispatcher, 5, imageListener);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        CompletionCallback stopped = new CompletionCallback();
        // Action 3 shuts down the pool, stops the handler thread and completes stopped; the
        // bounded join lets the later isAlive check observe the ended thread.
        run(new CameraWorker(new BoundedExecutor(pool), thread), 3, stopped);
        thread.join(5000);
        ClosableImage image = new ClosableImage();
        ClosableImage other = new ClosableImage();
        // Action 4 closes both the held image and the one in the argument holder.
        run(new ClosableHolder(image), 4, new ClosableHolder(other));
        DispatchTask queue = new DispatchTask();
        ProcessingRequest request = new ProcessingRequest();
        run(queue, 6, request);
        assertTrue(pool.isShutdown() && !thread.isAlive() && stopped.future.isDone() && image.closed && other.closed);
        assertEquals(List.of(request), queue.dispatched);

        CaptureHolder inMemory = capture(null);
        Bitmap postView = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ClosableImage captured = new ClosableImage();
        ClosableImage late = new ClosableImage();
        run(inMemory, 14, postView);
        // The capture future must be set before action 12, otherwise it throws as the second test
        // shows; the second image is closed instead of delivered, so late never reaches got.
        inMemory.captureState.captureFuture.set(null);
        run(inMemory, 12, captured);
        run(inMemory, 12, late);
        File file = new File("picture.jpg");
        CaptureHolder onDisk = capture(new PendingOutput(file, this));
        onDisk.captureState.captureFuture.set(null);
        // With a PendingOutput, action 13 reports the file's absolute path through onSaved on this
        // object.
        run(onDisk, 13, new SavedOutput());
        CaptureHolder failing = capture(new PendingOutput(file, this));
        failing.captureState.captureFuture.set(null);
        CapturedImage error = new CapturedImage("lost");
        // Action 15 passes the failure to the PendingOutput's callback; without one, the second
        // test shows it throws instead.
        run(failing, 15, error);
        CaptureController captures = new CaptureController();
        captures.pendingCaptures.add(onDisk.captureState);
        // Action 16 removes the given state from pendingCaptures, leaving it empty.
        run(captures, 16, onDisk.captureState);
        assertEquals(List.of(5, 6, reader, dispatcher, postView, captured, file.getAbsolutePath(), error), got);
        assertTrue(late.closed && captures.pendingCaptures.isEmpty());
        capture.CameraWorker camera = new capture.CameraWorker();
        camera.state = "OPEN";
        // CallbackAdapter code 6 returns the camera's current state string unchanged.
        assertEquals("OPEN", new CallbackAdapter(camera, 6).invoke(null));
    }

    @Test
    public void captureNeedsItsFutureAndOneCallbackAndExposureAnActiveCamera() {
        IllegalStateException notCaptured = assertThrows(IllegalStateException.class, () -> run(capture(null), 12, new ClosableImage()));
        assertEquals("onImageCaptured() must be called before onFinalResult()", notCaptured.getMessage());
        CaptureHolder inMemory = capture(null);
        inMemory.captureState.captureFuture.set(null);
        IllegalStateException noOutput = assertThrows(IllegalStateException.class, () -> run(inMemory, 15, new CapturedImage("lost")));
        assertEquals("One and only one callback is allowed.", noOutput.getMessage());

        CountDownLatch latch = new CountDownLatch(1);
        CameraTask closed = () -> {
            throw new IllegalStateException("camera closed");
        };
        // Action 22 counts the latch down even though the task throws, and the exception is still
        // rethrown.
        assertThrows(IllegalStateException.class, () -> run(closed, 22, latch));
        assertEquals(0, latch.getCount());

        ExposureControl exposure = new ExposureControl(new CameraController());
        // An inactive control resets state.index from 5 to 0, fails the completer with a
        // CameraOperationException cause and registers no listener.
        exposure.state.index = 5;
        Completer completer = new Completer();
        dispatch(exposure, completer, 2, 5);
        assertEquals(0, exposure.state.index);
        assertTrue(assertThrows(Exception.class, completer.future::join).getCause() instanceof CameraOperationException);
        assertTrue(exposure.cameraControl.listeners.isEmpty());
    }

    @Test
    public void onlyFailedCameraTasksAreLoggedUnderTheirSource() {
        String[] sources = {"Analyzer.analyze", "DeviceOrientationManager.onDeviceOrientationChanged", "Observer.onChanged",
                "SystemServicesManager.onCameraError", "VideoRecordEventListener.onEvent"};
        RuntimeException failure = new RuntimeException("boom");
        for (int i = 0; i < sources.length; i++) {
            // Codes 9 to 13 map to the five sources in order; index 1 needs an OrientationHost as
            // receiver.
            CallbackAdapter adapter = new CallbackAdapter(i == 1 ? new OrientationHost() : new CallbackRegistrar(), 9 + i);
            adapter.invoke(new TaskResult(false, null));
            // The successful result logs nothing and the failed one logs once, so each tag ends
            // with exactly one entry, carrying the same throwable.
            adapter.invoke(new TaskResult(true, failure));
            assertEquals(1, ShadowLog.getLogsForTag(sources[i]).size());
            assertSame(failure, ShadowLog.getLogsForTag(sources[i]).get(0).throwable);
        }
    }

    @Test
    public void barcodeScannerSendsResultsErrorsAndOneReplyARequest() {
        ActivityHolder events = new ActivityHolder(this, 0, null);
        run(events, 23, "frame");
        run(events, 24, "blurred");
        // With a null sink the frame is dropped silently, so "unheard" never appears in got.
        run(new ActivityHolder(null, 0, null), 23, "unheard");
        EventHolder holder = new EventHolder();
        holder.sink = this;
        run(holder, 25, new BarcodeBundle("4711", 32));
        // Action 27 turns the start result into a map: 5L textureId, 640.0 by 480.0 as a nested
        // size, 0 natural orientation, false crop handling, 90 sensor orientation, 0 torch state,
        // 2 cameras and direction 1.
        run(this, 27, new CameraStartResult(5L, 640.0, 480.0, 0, false, 90, 0, 2, 1));
        ScannerController controller = new ScannerController();
        controller.eventSink = this;
        run(controller, 29, List.of("4711"));
        // Only the first barcode list is published and the repeat is not recorded, which is why
        // the sink is assigned again before the error actions; action 26 likewise records only "no
        // image".
        run(controller, 29, List.of("again"));
        controller.eventSink = this;
        run(controller, 26, "no image");
        run(controller, 26, "again");
        for (Exception error : List.of(new AlreadyStartedException(), new CameraException(), new NoCameraException(), new IOException())) {
            // Action 28 maps each exception type to its own code and message; the IOException
            // falls through to the generic error.
            run(error, 28, this);
        }
        assertEquals(List.of("frame", "MOBILE_SCANNER_BARCODE_ERROR: blurred", Map.of("rawValue", "4711", "format", 32),
                Map.of("textureId", 5L, "size", Map.of("width", 640.0, "height", 480.0), "naturalDeviceOrientation", 0,
                        "handlesCropAndRotation", false, "sensorOrientation", 90, "currentTorchState", 0, "numberOfCameras", 2,
                        "cameraDirection", 1),
                Map.of("name", "barcode", "data", List.of("4711")), "MOBILE_SCANNER_BARCODE_ERROR: no image",
                "MOBILE_SCANNER_ALREADY_STARTED_ERROR: The scanner was already started.",
                "MOBILE_SCANNER_CAMERA_ERROR: An error occurred when opening the camera.",
                "MOBILE_SCANNER_NO_CAMERA_ERROR: No cameras available.",
                "MOBILE_SCANNER_GENERIC_ERROR: An unknown error occurred."), got);
    }

    @Test
    public void componentsProvideOnceQueueSuppliersAndPublishEvents() {
        ValueSupplier supplier = () -> "value";
        DeferredValue deferred = new DeferredValue(got::add);
        run(deferred, 9, supplier);
        // Action 9 accepts a supplier once, passing it to the consumer, and throws when called a
        // second time on the same DeferredValue.
        assertThrows(IllegalStateException.class, () -> run(deferred, 9, supplier));
        LazyValueSet set = new LazyValueSet();
        run(set, 10, supplier);
        set.values = new HashSet<>();
        // While values is null the supplier is queued in pending; once values exists, the
        // supplier's result "value" is added, as the final set assertion checks.
        run(set, 10, supplier);
        PublishedEvent event = new PublishedEvent();
        // The entry's key is the subscriber that action 11 hands the event to; the value is unused
        // here.
        run(new SimpleEntry<>((EventSubscriber) got::add, null), 11, event);
        assertEquals(List.of(supplier, event), got);
        assertSame(supplier, deferred.supplier);
        assertEquals(List.of(Set.of(supplier), Set.of("value")), List.of(set.pending, set.values));

        // Code 14 answers a corruption failure with fresh session data: 32-character details and
        // no background time.
        SessionData session = (SessionData) new CallbackAdapter(new SessionStore(), 14).invoke(new CorruptionException("unreadable", null));
        assertEquals(32, ((String) session.sessionDetails).length());
        assertNull(session.backgroundTime);
    }

    @Test
    public void libraryPiecesCopyPublishRunAndMergeSources() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Action 7 copies the whole input stream into the output, giving back "card".
        run(new ByteArrayInputStream("card".getBytes()), 7, out);
        run(new ResultPublisher(got::add), 8, new ArrayList<>(List.of("r")));
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectCustomSlowCalls().build();
        // Action 19 runs the runnable with the given thread priority and StrictMode policy in
        // force, which the runnable reads back into got.
        run(new PriorityTask(Process.THREAD_PRIORITY_BACKGROUND, policy), 19, (Runnable) () -> {
            got.add(Process.getThreadPriority(Process.myTid()));
            got.add(StrictMode.getThreadPolicy().toString());
        });
        ResolvableTask done = new ResolvableTask();
        // Action 20 completes the task with the callable's result, and exceptionally when the
        // callable throws.
        run((Callable) () -> "done", 20, new CompleterPair(done));
        ResolvableTask failed = new ResolvableTask();
        run((Callable) () -> {
            throw new IOException("gone");
        }, 20, new CompleterPair(failed));
        assertEquals("card", out.toString());
        assertEquals(List.of(List.of("r"), Process.THREAD_PRIORITY_BACKGROUND, policy.toString()), got);
        assertEquals("done", done.future.join());
        assertTrue(failed.future.isCompletedExceptionally());

        LiveDataMerger merger = new LiveDataMerger();
        merger.activeCount = 1;
        LiveData source = new LiveData();
        // With one active observer, adding a source subscribes to it, and its emissions land in
        // the merger's store; adding the same source again throws IllegalArgumentException.
        run(merger, 21, source);
        source.observers.get(0).observer.function.invoke("merged");
        assertEquals("merged", merger.store.get());
        assertThrows(IllegalArgumentException.class, () -> run(merger, 21, source));
        merger.activeCount = 0;
        LiveData inactive = new LiveData();
        // With no active observers the source is added without being observed.
        run(merger, 21, inactive);
        assertTrue(inactive.observers.isEmpty());
    }

    @Test
    public void adaptersAnswerResultsLabelsAndTodaysSets() {
        // Code 0 logs a success message under the Notification tag that embeds the reminder's
        // printed fields.
        new CallbackAdapter(new Reminder("r1", null, "1|2", true, false), 0).invoke(null);
        assertEquals("Geofence for erinnerung Erinnerung(uuid=r1, timestamp=null, position=1|2, onEnter=true, onExit=false) registered successfully",
                ShadowLog.getLogsForTag("Notification").get(0).msg);
        new CallbackAdapter(this, 2).invoke(3);
        assertThrows(NullPointerException.class, () -> new CallbackAdapter(this, 2).invoke(null));
        // Code 3 reports the count as a double, 4 becoming 4.0; code 2 above rejects null with a
        // NullPointerException.
        new CallbackAdapter(this, 3).invoke(new CountResult(4));
        new CallbackAdapter(this, 4).invoke(List.of(new Item(Map.of("id", 1))));
        assertEquals(List.of(3, 4.0, List.of(Map.of("id", 1))), got);
        // Code 5 calls the selector with the argument: "ab".substring(1) gives "b".
        assertEquals("b", new CallbackAdapter((Selector) index -> "ab".substring(index), 5).invoke(1));
        ChoiceSet choices = new ChoiceSet(new String[] {"Size"}, new ChoiceSet.Choice[] {new ChoiceSet.Choice("large")});
        // Code 7 joins the name and the choice at the given index with ": ".
        assertEquals("Size: large", new CallbackAdapter(choices, 7).invoke(0));
        AbstractCollection collection = new AbstractCollection() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public Iterator iterator() {
                return Collections.emptyIterator();
            }
        };
        // Code 15 prints the collection itself as "(this Collection)" and any other element with
        // its string form.
        assertEquals("(this Collection)", new CallbackAdapter(collection, 15).invoke(collection));
        assertEquals("7", new CallbackAdapter(collection, 15).invoke(7));

        String today = new KeyScheduler().formatKey(System.currentTimeMillis());
        ValueMap values = new ValueMap();
        values.put(new Key("a"), Set.of(today, "2000-01-01"));
        values.put(new Key("b"), Set.of("2000-01-01"));
        values.put(new Key("name"), "kept");
        // Code 8 keeps only today's entries in each string set, drops sets left empty, leaves
        // non-set values alone, and writes DEFAULT_KEY as 1L while some entry for today remains.
        new CallbackAdapter(new KeyScheduler(), 8).invoke(values);
        assertEquals(Map.of(new Key("a"), Set.of(today), new Key("name"), "kept", KeyScheduler.DEFAULT_KEY, 1L), values.entries());
        values.put(new Key("a"), Set.of("2000-01-01"));
        // Nothing dated today is left this time, so "a" goes, and DEFAULT_KEY goes with it.
        new CallbackAdapter(new KeyScheduler(), 8).invoke(values);
        assertEquals(Map.of(new Key("name"), "kept"), values.entries());
    }
}
