/*
 * Routes many unrelated callback interfaces through one class: each instance carries a selector
 * and two objects, and each interface method casts target and payload to the types its behaviour
 * needs. Where one interface serves several behaviours, the method switches on the selector. The
 * behaviours cover location-service failures, GL input-format updates, camera capture and session
 * futures, event-store batch loading and deletion, completer-backed futures, smart-card state
 * changes, platform channel replies and component creation. Types are not checked up front, so a
 * target or payload of the wrong type fails with ClassCastException when the method casts it.
 */
package camera.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;

import apierrors.ResolvableException;

import async.PendingTask;
import async.TaskCompleteListener;
import async.TaskContinuation;
import async.TaskFailureListener;

import auth.AuthResultHandler;

import camera.core.CameraWorker;
import camera.core.ClosableHolder;
import camera.core.ErrorUtils;
import camera.core.FocusMeteringRequest;
import camera.core.InitTask;
import camera.core.PreCaptureStep;
import camera.core.ProcessingRequest;
import camera.core.TransformationInfo;
import camera.core.TransformationListener;

import camera2.CaptureSessionBase;
import camera2.FlashControl;
import camera2.FocusMeteringHandler;
import camera2.SetDefaultParamsTask;

import capture.SharingCapturePipeline;
import capture.StreamSharingCase;

import cloudmessaging.IntentHandler;
import cloudmessaging.RequestDeduplicator;

import collection.SimpleMap;

import com.acs.smartcard.Reader;
import com.google.firebase.FirebaseCommonRegistrar;

import completion.CompletionHandler;

import components.ComponentDefinition;
import components.DependencyContainer;
import components.DependencyFactory;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import de.bradetor.mobil.mitarbeiter.MainActivity;

import dispatch.DispatchRunnable;
import dispatch.ValueHolder;
import dispatch.VersionSource;

import effects.GlProcessor;
import effects.SnapshotRequest;
import effects.SurfaceProcessorWrapper;

import eventpriority.EventPriority;

import events.ChannelEvent;

import eventstore.DatabaseFunction;
import eventstore.EventStore;
import eventstore.EventStoreSettings;
import eventstore.MetadataEntry;
import eventstore.StoredEvent;

import executors.MainExecutor;

import focus.FocusTask;

import foreground.ForegroundDetails;

import functions.Action;

import futures.FutureCompleter;
import futures.FutureResolver;
import futures.ResolvableResult;

import futureutils.AsyncTransform;
import futureutils.FutureUtils;
import futureutils.ImmediateResult;

import glutil.GlChecks;
import glutil.InputFormat;

import hardware.CallbackRunnable;
import hardware.CardPresence;
import hardware.CryptoObjectHolder;
import hardware.SmartCardReaderHelper;

import common.ActivityHolder;
import holders.ImageReaderWrapper;
import holders.ProcessorSlot;

import io.flutter.plugins.googlemaps.t0_2;
import io.flutter.plugins.googlemaps.x0_2;

import com.google.common.util.concurrent.ListenableFuture;

import location.LocationServiceHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import messaging.ReplyHandler;


import metrics.DropReason;

import observers.ResultObserver;
import observers.ResultValue;

import resolvers.TimeoutResolver;

import kotlin.jvm.internal.Intrinsics;
import runtime.LambdaBase;

import scheduling.Uploader;

import sinks.EventForwarder;

import state.RequestState;

import synchronization.CriticalSection;

import transport.TransportEvent;
import transport.TransportEventBuilder;
import transport.TransportTarget;

import kotlin.Unit;

import utils.CameraExecutors;
import utils.CameraLog;
import utils.ChannelErrors;
import utils.FutureAdapter;

import versions.VersionEntry;

import video.StreamUpdateCallback;

import workers.CancelListener;
import workers.DirectExecutor;
import workers.WorkFailure;
import workers.WorkOutcome;
import workers.WorkRetry;
import workers.WorkSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback whose behaviour is chosen by {@code selector}; {@code target} and
 * {@code payload} hold the objects the chosen behaviour works on.
 */
public final class MultiCallback implements Reader.OnStateChangeListener, FutureResolver, ImageReaderProxy.OnImageAvailableListener, MethodChannel.MethodCallHandler, ResultObserver, CriticalSection, DatabaseFunction, TransformationListener, AsyncTransform, TaskContinuation, ReplyHandler, TaskCompleteListener, TaskFailureListener, DependencyFactory {
    /**
     * Chooses the branch in apply, attachCompleter, execute, onImageAvailable and create; methods
     * without a switch ignore it. A value no case matches falls to that method's default branch.
     */
    public final int selector;
    /**
     * First object the chosen behaviour acts on; its expected type depends on the method and
     * selector, e.g. a LocationServiceHandler in onFailure or an Executor in attachCompleter case
     * 8.
     */
    public final Object target;
    /**
     * Second object, often where the result goes, such as the channel result in onFailure or the
     * latch in onMethodCall.
     */
    public final Object payload;

    /**
     * Argument order is target, selector, payload, unlike the field order;
     * StreamSharingBuilder.create passes (builder, 0, config).
     */
    public MultiCallback(Object target, int selector, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onFailure(Exception exception) {
        LocationServiceHandler handler = (LocationServiceHandler) this.target;
        // Only ResolvableException carries a status code; any other exception is answered as an
        // unexpected error type.
        boolean resolvable = exception instanceof ResolvableException;
        MethodChannel.Result result = (MethodChannel.Result) this.payload;
        if (resolvable) {
            ResolvableException resolvableException = (ResolvableException) exception;
            int statusCode = resolvableException.status.statusCode;
            // Status 6 starts the exception's resolution flow against the handler's activity with
            // request code 4097; status 8502 answers that location services are disabled.
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    result.error("SERVICE_STATUS_DISABLED", "Failed to get location. Location services disabled", null);
                }
            } else {
                try {
                    resolvableException.startResolution(handler.activity, 4097);
                } catch (IntentSender.SendIntentException sendException) {
                    result.error("SERVICE_STATUS_ERROR", "Could not resolve location request", null);
                }
            }
        } else {
            result.error("SERVICE_STATUS_ERROR", "Unexpected error type received", null);
        }
    }

    @Override
    public void onTransformationUpdate(TransformationInfo info) {
        SurfaceProcessorWrapper wrapper = (SurfaceProcessorWrapper) this.target;
        InputFormat format = InputFormat.DEFAULT;
        // YUV is chosen only when the request's camera has a transform and the update reports a
        // camera transform; otherwise DEFAULT stays.
        if (((ProcessingRequest) this.payload).camera.hasTransform() && info.hasCameraTransform) {
            format = InputFormat.YUV;
        }
        GlProcessor processor = wrapper.processor;
        // The processor's thread and initialization are checked before its input format is read or
        // changed.
        GlChecks.checkThread(processor.thread, true);
        GlChecks.checkInitialized(processor.initialized);
        // Reconfigures only on an actual change, so repeated updates with the same format leave
        // the output surface untouched.
        if (processor.inputFormat != format) {
            processor.inputFormat = format;
            processor.reconfigure(processor.outputSurface);
        }
    }

    @Override
    public ListenableFuture apply(Object object) {
        // Selector 0 copies one config option, 14 takes a snapshot picture, 25 runs default-params
        // setup, 27 waits on flash with a timeout, and any other value validates surfaces for
        // opening a capture session.
        switch (selector) {
            case 0: {
                // Called by Config.forEachOption for each of the payload config's options: copies the
                // option into the target builder's config.
                Config.Option option = (Config.Option) object;
                ((StreamSharingBuilder) this.target).config.insertOption(option, ((Config) this.payload).retrieveOption(option));
                return null;
            }
            case 14: {
                SharingCapturePipeline pipeline = (SharingCapturePipeline) this.target;
                ArrayList captureConfigs = (ArrayList) this.payload;
                // Quality and rotation come from the first capture config only; an absent option
                // makes retrieveOption throw IllegalArgumentException, leaving the defaults 100
                // and 0.
                OptionsBundle qualityOptions = ((CaptureConfig) captureConfigs.get(0)).implementationOptions;
                Config.Option jpegQualityOption = CaptureConfig.OPTION_JPEG_QUALITY;
                Object quality = 100;
                try {
                    quality = qualityOptions.retrieveOption(jpegQualityOption);
                } catch (IllegalArgumentException ignored) {}
                Integer qualityValue = (Integer) quality;
                Objects.requireNonNull(qualityValue);
                int jpegQuality = qualityValue;
                OptionsBundle rotationOptions = ((CaptureConfig) captureConfigs.get(0)).implementationOptions;
                Config.Option rotationOption = CaptureConfig.OPTION_ROTATION;
                Object rotation = 0;
                try {
                    rotation = rotationOptions.retrieveOption(rotationOption);
                } catch (IllegalArgumentException ignored) {}
                Integer rotationValue = (Integer) rotation;
                Objects.requireNonNull(rotationValue);
                int rotationDegrees = rotationValue;
                // The effect slot of the stream-sharing case held by the pipeline owner decides
                // readiness; a null slot yields a future that already holds the failure.
                ProcessorSlot slot = ((StreamSharingCase) ((ValueHolder) pipeline.owner).value).effectSlot;
                ListenableFuture future;
                if (slot != null) {
                    SurfaceProcessorWrapper wrapper = (SurfaceProcessorWrapper) slot.processor;
                    future = FutureUtils.nonCancellable(FutureAdapter.getFuture(new SnapshotRequest(wrapper, jpegQuality, rotationDegrees)));
                } else {
                    Exception notReady = new Exception("Failed to take picture: pipeline is not ready.");
                    // The exception is wrapped in an ImmediateResult so callers get a future in
                    // both branches.
                    future = new ImmediateResult(notReady, 1);
                }
                return future;
            }
            case 25: {
                SetDefaultParamsTask task = (SetDefaultParamsTask) this.target;
                // The task is prepared, then the pre-capture step runs, and only then is the task
                // submitted; its future is returned.
                task.prepare();
                ((PreCaptureStep) this.payload).run();
                return task.submit();
            }
            case 27: {
                FlashControl flashControl = (FlashControl) this.target;
                // 3 seconds become 3000 ms; the TimeoutResolver gets the payload's pending result,
                // the flash control's main executor and this limit.
                long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
                ResolvableResult pending = (ResolvableResult) this.payload;
                MainExecutor executor = flashControl.executor;
                return FutureAdapter.getFuture(new TimeoutResolver(pending, executor, timeoutMillis, 2));
            }
            default: {
                List surfaces = (List) object;
                CaptureSessionBase session = (CaptureSessionBase) this.target;
                CameraLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);
                ImmediateResult future;
                // An empty list fails at once with IllegalArgumentException, since a session
                // cannot open without surfaces.
                if (surfaces.isEmpty()) {
                    IllegalArgumentException noSurfaces = new IllegalArgumentException("Unable to open capture session without surfaces");
                    future = new ImmediateResult(noSurfaces, 1);
                } else if (surfaces.contains(null)) {
                    int indexOf = surfaces.indexOf(null);
                    DeferrableSurface closedSurface = (DeferrableSurface) ((ArrayList) this.payload)
                            .get(indexOf);
                    DeferrableSurface.SurfaceClosedException closedException = new DeferrableSurface.SurfaceClosedException("Surface closed", closedSurface);
                    future = new ImmediateResult(closedException, 1);
                } else {
                    // With every surface present, the list is returned unchanged in a completed
                    // future.
                    future = FutureUtils.immediate(surfaces);
                }
                return future;
            }
        }
    }

    @Override
    public Object applyToDatabase(Object object) {
        SQLiteDatabase database = (SQLiteDatabase) object;
        EventStore store = (EventStore) this.target;
        EventStoreSettings settings = store.settings;
        // Loads up to maxBatchSize events for the target's own priority, tops the batch up from
        // the other priorities, then attaches each event's metadata rows.
        int batchSize = settings.maxBatchSize;
        TransportTarget transportTarget = (TransportTarget) this.payload;
        ArrayList list = store.loadEvents(database, transportTarget, batchSize);
        // Fill the remaining batch space with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            if (priority != transportTarget.priority) {
                int size = list.size();
                // Example: maxBatchSize 50 with 30 events loaded first leaves 20 for the next
                // priority; if that supplies 20, remaining becomes 0 and the loop stops. The
                // target's own priority is skipped because it was loaded first.
                int remaining = settings.maxBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(database, transportTarget.withPriority(priority), remaining));
            }
        }
        HashMap<Long, Set<MetadataEntry>> metadataById = new HashMap<>();
        // The selection lists the batch's ids; events 3, 7 and 9 give event_id IN (3,7,9).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        // Projection order matters: index 0 is event_id, 1 is name and 2 is value, as read in the
        // loop.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set<MetadataEntry> entries = metadataById.get(eventId);
                if (entries == null) {
                    entries = new HashSet<>();
                    metadataById.put(eventId, entries);
                }
                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        // Events without metadata rows keep their StoredEvent; the others are replaced in place by
        // one with the same id and target and an event rebuilt with every metadata pair added.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            if (!metadataById.containsKey(storedEvent.id)) {
                continue;
            }
            TransportEventBuilder eventBuilder = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (MetadataEntry entry : metadataById.get(id)) {
                eventBuilder.addMetadata(entry.key, entry.value);
            }
            TransportEvent event = eventBuilder.build();
            iterator.set(new StoredEvent(id, storedEvent.target, event));
        }
        return list;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        // Each branch arranges for the completer to be finished later and returns a label: 2
        // schedules CameraX init, 4 stores the completer for surface recreation, 8 and 9 run work
        // on the target executor, 15 hooks a stream-update capture callback, 20 waits on a
        // Deferred, 26 starts on-screen flash and any other value starts focus and metering.
        switch (selector) {
            case 2: {
                CameraWorker worker = (CameraWorker) this.target;
                // The start time is taken before the task is queued and passed to InitTask with
                // the completer.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Context context = (Context) this.payload;
                Executor executor = worker.executor;
                executor.execute(new InitTask(worker, context, executor, 1, completer, elapsedRealtime));
                return "CameraX initInternal";
            }
            case 4: {
                ProcessingRequest processingRequest = (ProcessingRequest) this.target;
                ((AtomicReference) this.payload).set(completer);
                return "SurfaceRequest-surface-recreation(" + processingRequest.hashCode() + ")";
            }
            case 8: {
                // The same flag is shared by the cancellation listener and the runnable.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                completer.addCancellationListener(new CancelListener(cancelled, 0), DirectExecutor.INSTANCE);
                ForegroundDetails details = (ForegroundDetails) this.payload;
                DispatchRunnable runnable = new DispatchRunnable(cancelled, completer, details, 2);
                ((Executor) this.target).execute(runnable);
                return "setForegroundAsync";
            }
            case 9: {
                AtomicBoolean cancelled = new AtomicBoolean(false);
                completer.addCancellationListener(new CancelListener(cancelled, 1), DirectExecutor.INSTANCE);
                LambdaBase block = (LambdaBase) this.payload;
                DispatchRunnable runnable = new DispatchRunnable(cancelled, completer, (Action) block);
                ((ExecutorService) this.target).execute(runnable);
                // Unlike the other branches, this one returns Unit rather than a string label.
                return Unit.INSTANCE;
            }
            case 15: {
                // The completer's hash tags the session config under the stream-update key and
                // reappears in the label; hash 255 gives ...VideoCapture.streamUpdate[0xff].
                Integer hash = completer.hashCode();
                SessionConfig.Builder sessionConfig = (SessionConfig.Builder) this.payload;
                ((MutableTagBundle) sessionConfig.captureConfig.tagBundle).tagMap.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                AtomicBoolean done = new AtomicBoolean(false);
                StreamUpdateCallback callback = new StreamUpdateCallback(done, completer, sessionConfig);
                // The cancellation listener, sharing the done flag and callback, is added before
                // the callback is registered on the capture config.
                completer.addCancellationListener(new DispatchRunnable(done, sessionConfig, callback, 11), CameraExecutors.direct());
                sessionConfig.captureConfig.addCameraCaptureCallback(callback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                        Integer.valueOf(completer.hashCode()));
            }
            case 20: {
                Job job = (Deferred) this.target;
                // The completer is handed to the job's completion handler; the payload itself is
                // returned as the label.
                job.invokeOnCompletion(new CompletionHandler(completer, 4, job));
                return this.payload;
            }
            case 26: {
                FlashControl flashControl = (FlashControl) this.target;
                // Flash start is queued on the main-thread executor, not run on the caller's
                // thread.
                MainExecutor executor = CameraExecutors.mainThread();
                AtomicReference reference = (AtomicReference) this.payload;
                executor.execute(new DispatchRunnable(flashControl, reference, completer, 28));
                return "OnScreenFlashStart";
            }
            default: {
                FocusMeteringHandler handler = (FocusMeteringHandler) this.target;
                FocusMeteringRequest request = (FocusMeteringRequest) this.payload;
                // The focus task gets the handler, completer and request and runs on the handler's
                // executor.
                FocusTask task = new FocusTask(handler, completer, request, 1);
                handler.executor.execute(task);
                return "startFocusAndMetering";
            }
        }
    }

    public void completeAuthOnce(io.flutter.plugins.localauth.g_2 authResult) {
        AuthResultHandler handler = (AuthResultHandler) this.payload;
        // Only the first completion is delivered.
        if (((io.flutter.plugins.localauth.d_2) this.target).c.compareAndSet(true, false)) {
            handler.deliver(authResult);
        }
    }

    @Override
    public void onResult(ResultValue value) {
        ((ResultObserver) this.target).onResult(value);
        ((ResultObserver) this.payload).onResult(value);
    }

    @Override
    public Object execute() {
        switch (selector) {
            case 10: {
                EventStore store = (EventStore) ((Uploader) this.target).eventStore;
                Iterable ids = (Iterable) this.payload;
                // An empty id collection skips the statement, so no DELETE is compiled or run.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                    store.database().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader uploader = (Uploader) this.target;
                // Each entry pairs a string key with an Integer count; every count is recorded as
                // dropped with reason INVALID_PAYLOD under its key. An empty map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventStore) uploader.metricsStore).recordDroppedEvent(count, reason, key);
                }
                return null;
            }
        }
    }

    /**
     * Clears the request state's pending flag before forwarding, so the forwarder runs with the
     * state already reset.
     */
    public void resetAndDispatch(ChannelEvent event) {
        ((RequestState) this.target).pending = false;
        ((EventForwarder) this.payload).forward(event);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        // Both branches hand the target to the payload's onImageAvailable. The selector only decides how the
        // target is typed.
        switch (selector) {
            case 3: {
                ClosableHolder closableHolder = (ClosableHolder) this.target;
                ((ImageReaderProxy.OnImageAvailableListener) this.payload).onImageAvailable(closableHolder);
                return;
            }
            default: {
                ImageReaderWrapper wrapper = (ImageReaderWrapper) this.target;
                ((ImageReaderProxy.OnImageAvailableListener) this.payload).onImageAvailable(wrapper);
                return;
            }
        }
    }

    @Override
    public Object then(PendingTask task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) this.target;
        String key = (String) this.payload;
        // The key is removed while holding the deduplicator's monitor, serializing removal with
        // other code locking the same object; the task is passed through unchanged.
        synchronized (deduplicator) {
            ((SimpleMap) deduplicator.pending).remove(key);
            return task;
        }
    }

    /**
     * Finishes the stored intent without inspecting the task.
     */
    @Override
    public void onComplete(PendingTask task) {
        ((IntentHandler) this.target).finish((Intent) this.payload);
    }

    @Override
    public Object create(DependencyContainer container) {
        // Selector 23 builds a version entry named by the target string; any other value runs the
        // component's factory inside a trace section.
        switch (selector) {
            case 23: {
                Context context = (Context) container.get(Context.class);
                String value;
                switch (((VersionSource) this.payload).kind) {
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A null ApplicationInfo gives an empty value instead of a number.
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                        break;
                    }
                    case 9: {
                        // Checks run television, watch, automotive, then embedded, and the first
                        // match wins; embedded is checked only from API 26 (O) on, and no match
                        // gives an empty string.
                        int sdkInt = Build.VERSION.SDK_INT;
                        value = context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                                ? "tv"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                                ? "watch"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                                ? "auto"
                                : sdkInt >= Build.VERSION_CODES.O && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        // A null installer package gives an empty string; otherwise the name is
                        // passed through a helper before use.
                        value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                    }
                }
                return new VersionEntry((String) this.target, value);
            }
            default: {
                String sectionName = (String) this.target;
                ComponentDefinition definition = (ComponentDefinition) this.payload;
                try {
                    // endSection sits in finally, so the trace section is closed even when the
                    // factory throws.
                    Trace.beginSection(sectionName);
                    return definition.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void reply(Object object) {
        boolean isList = object instanceof List;
        x0_2 x0_2Var = (x0_2) this.target;
        if (isList) {
            List list = (List) object;
            // A list of more than one element supplies elements 0, 1 and 2 as the three
            // constructor arguments of an x_2 passed to d.
            if (list.size() > 1) {
                x0_2Var.d(new io.flutter.plugins.googlemaps.x_2((String) list.get(0), (String) list.get(1), list.get(2)));
            } else if (list.get(0) == null) {
                x0_2Var.d(new io.flutter.plugins.googlemaps.x_2("null-error", "Flutter api returned null value for non-null return value.", ""));
            } else {
                x0_2Var.a((t0_2) list.get(0));
            }
        } else {
            // Any reply that is not a list sends d a connection error built from the payload
            // string.
            x0_2Var.d(ChannelErrors.createConnectionError((String) this.payload));
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        boolean done = Intrinsics.areEqual(method, "done");
        AtomicReference outcome = (AtomicReference) this.target;
        CountDownLatch latch = (CountDownLatch) this.payload;
        if (done) {
            ((MethodChannel.Result) result).success(null);
            String value = (String) call.argument("result");
            WorkOutcome workOutcome;
            // The result argument maps "retry" to WorkRetry, "success" to WorkSuccess, and
            // anything else, including a missing argument, to WorkFailure.
            if ("retry".equals(value)) {
                workOutcome = new WorkRetry();
            } else if ("success".equals(value)) {
                workOutcome = new WorkSuccess();
            } else {
                workOutcome = new WorkFailure();
            }
            // The outcome is stored before the latch counts down, so a thread woken by the latch
            // reads the new value.
            outcome.set(workOutcome);
            latch.countDown();
        } else {
            // Any other method is answered with error code 501 and still counts the latch down
            // with a failure, so a waiting thread is released in this case too.
            String message = ErrorUtils.concat("Unknown method ", method);
            ((MethodChannel.Result) result).error("501", message, null);
            outcome.set(new WorkFailure());
            latch.countDown();
        }
    }

    @Override
    public void onStateChange(int slot, int previousState, int currentState) {
        ActivityHolder activityHolder = (ActivityHolder) this.target;
        SmartCardReaderHelper smartCardReaderHelper = (SmartCardReaderHelper) this.payload;
        // States outside 0 to 6 are treated as 0; e.g. -1 or 9 become 0, which maps to IDLE below.
        if (currentState < 0 || currentState > 6) {
            currentState = 0;
        }
        if (currentState == 2) {
            // State 2 powers the slot, sets the protocol and reads the card through the static
            // helper instance.
            SmartCardReaderHelper instance = SmartCardReaderHelper.instance;
            if (instance != null) {
                Reader reader = instance.reader;
                if (reader != null) {
                    try {
                        reader.power(slot, 2);
                        reader.setProtocol(slot, 2);
                        SmartCardReaderHelper.readCardResponse(reader, slot, activityHolder);
                    } catch (Exception ex) {
                        String message = ex.getMessage();
                        Log.d("a", message == null ? ex.toString() : message);
                    }
                }
            }
            SmartCardReaderHelper current = SmartCardReaderHelper.instance;
            Reader reader;
            Boolean opened;
            // isOpened is logged as null when no instance or reader exists.
            if (current != null && (reader = current.reader) != null) {
                opened = reader.isOpened();
            } else {
                opened = null;
            }
            Log.d("a", "isOpened: " + opened);
        }
        CardPresence cardPresence;
        // 1 maps to ABSENT, 2 to PRESENT and every other clamped state to IDLE.
        if (currentState != 1) {
            if (currentState != 2) {
                cardPresence = CardPresence.IDLE;
            } else {
                cardPresence = CardPresence.PRESENT;
            }
        } else {
            cardPresence = CardPresence.ABSENT;
        }
        // The presence callback is posted to the activity's UI thread rather than run here.
        CallbackRunnable callbackRunnable = new CallbackRunnable((CryptoObjectHolder) activityHolder.second, 1, cardPresence);
        ((MainActivity) activityHolder.first).runOnUiThread(callbackRunnable);
    }

    /**
     * Fixes selector 9, so attachCompleter runs the action through a DispatchRunnable on this
     * executor.
     */
    public MultiCallback(ExecutorService executorService, Action action) {
        this.selector = 9;
        this.target = executorService;
        this.payload = (LambdaBase) action;
    }
}
