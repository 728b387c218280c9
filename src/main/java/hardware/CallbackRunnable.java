/*
 * Packs many unrelated callbacks into one Runnable type so each can be posted to an executor or
 * the UI thread. The constructor stores a receiver, an action number and an argument, and run
 * casts both objects to whatever the selected branch expects. Several branches feed others:
 * capture branches 13 and 15 check the main thread, then post a new CallbackRunnable with action
 * 18 or 17 onto the session executor. SmartCardReaderHelper posts action 0 to the UI thread. Any
 * throwable from a branch leaves run unchanged through rethrow.
 */
package hardware;

import imaging.BoundedExecutor;
import imaging.CameraWorker;
import imaging.CapturedImage;
import imaging.ClosableHolder;
import imaging.ClosableImage;
import imaging.DispatchTask;
import imaging.ProcessingRequest;
import imaging.ResultDispatcher;

import capture.CaptureController;
import capture.CaptureHolder;
import capture.CaptureSession;
import capture.CaptureState;
import capture.CaptureTask;

import livedata.LiveDataMerger;
import livedata.ObserverAdapter;

import common.ActivityHolder;
import common.PendingOutput;

import android.graphics.Bitmap;
import android.os.StrictMode;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.MethodChannel;

import com.google.android.gms.internal.measurement.L1_2;

import sync.ImageCallback;
import sync.ImageSaver;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import futures.Completer;
import futures.CompletionCallback;

import helpers.BarcodeMapper;
import helpers.Preconditions;
import helpers.ThreadChecker;

import app.notifications.CallbackAdapter;

import bridge.CameraTask;

import results.ResultPublisher;

import components.DeferredValue;
import components.LazyValueSet;

import providers.SupplierHandler;
import providers.ValueSupplier;

import events.EventSubscriber;
import events.PublishedEvent;

import output.SavedOutput;

import executors.PriorityTask;
import executors.ResolvableTask;

import tasks.CompleterPair;

import linkedmap.LinkedSourceMap;
import linkedmap.SourceNode;

import mobilescanner.AlreadyStartedException;
import mobilescanner.CameraException;
import mobilescanner.EventHolder;
import mobilescanner.NoCameraException;
import mobilescanner.ScannerController;

import barcodes.BarcodeBundle;
import io.flutter.plugin.common.MethodChannel.Result;

import pairs.EntryPair;

import maps.MapUtils;

import camerastate.CameraStartResult;

/**
 * Runs one of several small tasks; {@code action} selects which one, the other two fields are its inputs.
 */
public final class CallbackRunnable implements Runnable {
   /**
    * Chooses the branch in run; 0 to 28 each have a case, and any other value takes the default
    * branch, which expects a ScannerController receiver and a List argument.
    */
   public final int action;
   /**
    * Must have the runtime type the chosen action casts it to, otherwise run throws
    * ClassCastException.
    */
   public final Object receiver;
   /**
    * Per-action input; it may be null only where the branch checks for it, such as the optional
    * second holder of action 4.
    */
   public final Object argument;

   /**
    * Parameter order differs from field order: receiver, then action, then argument, e.g. new
    * CallbackRunnable(session, 18, output).
    */
   public CallbackRunnable(Object receiver, int action, Object argument) {
      this.action = action;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final void run() {
      try {
         switch (this.action) {
            case 0: {
               // Actions 0 and 1 read the holder's eventSink as a MethodChannel and skip the call
               // while it is unset; 0 sends the argument string, 1 sends the constant's name, e.g.
               // "PRESENT".
               MethodChannel channel = (MethodChannel) ((CryptoObjectHolder) this.receiver).eventSink;
               if (channel != null) {
                  channel.invokeMethod("onDiscovered", (String) this.argument, null);
               }
               return;
            }
            case 1: {
               MethodChannel channel = (MethodChannel) ((CryptoObjectHolder) this.receiver).eventSink;
               if (channel != null) {
                  channel.invokeMethod("onStateChanged", ((CardPresence) this.argument).name(), null);
               }
               return;
            }
            case 2: {
               // Actions 2 and 5 call the listener back with the receiver itself as its
               // ImageReaderProxy parameter.
               L1_2 listener = (L1_2) this.receiver;
               ((ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable(listener);
               return;
            }
            case 3: {
               CameraWorker worker = (CameraWorker) this.receiver;
               CompletionCallback completion = (CompletionCallback) this.argument;
               // Teardown runs only when a handler thread exists; in both cases the completion is
               // set to null afterwards so its waiter is released.
               if (worker.handlerThread != null) {
                  Executor executor = worker.executor;
                  if (executor instanceof BoundedExecutor) {
                     BoundedExecutor boundedExecutor = (BoundedExecutor) executor;
                     Object lock = boundedExecutor.lock;
                     // The isShutdown check and the shutdown happen together under the bounded
                     // executor's own lock, so they are atomic with respect to other code that
                     // holds it.
                     synchronized (lock) {
                        if (!boundedExecutor.executor.isShutdown()) {
                           boundedExecutor.executor.shutdown();
                        }
                     }
                  }
                  worker.handlerThread.quit();
               }
               completion.set(null);
               return;
            }
            case 4: {
               ((ClosableHolder) this.receiver).release();
               ClosableHolder other = (ClosableHolder) this.argument;
               // Only the receiver is required; a null second holder is skipped.
               if (other != null) {
                  other.release();
               }
               return;
            }
            case 5: {
               ResultDispatcher dispatcher = (ResultDispatcher) this.receiver;
               ((ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable(dispatcher);
               return;
            }
            case 6:
               ((DispatchTask) this.receiver).dispatch((ProcessingRequest) this.argument);
               return;
            // Copies all remaining bytes from receiver to argument; neither stream is closed here,
            // and an IOException reaches the caller through rethrow.
            case 7:
               ((InputStream) this.receiver).transferTo((OutputStream) this.argument);
               return;
            // Hands the list to the publisher's listener on whatever thread runs this task.
            case 8:
               ((ResultPublisher) this.receiver).listener.publish((ArrayList) this.argument);
               return;
            case 9: {
               DeferredValue deferred = (DeferredValue) this.receiver;
               ValueSupplier supplier = (ValueSupplier) this.argument;
               // A second provide finds supplier no longer EMPTY and throws, which makes provide
               // one-shot.
               if (deferred.supplier != DeferredValue.EMPTY) {
                  throw new IllegalStateException("provide() can be called only once.");
               }
               SupplierHandler handler;
               // The handler is read and cleared and the supplier stored under the lock, while the
               // handler itself is called after the lock is released.
               synchronized (deferred) {
                  handler = deferred.handler;
                  deferred.handler = null;
                  deferred.supplier = supplier;
               }
               handler.handle(supplier);
               return;
            }
            case 10: {
               LazyValueSet set = (LazyValueSet) this.receiver;
               ValueSupplier supplier = (ValueSupplier) this.argument;
               // Until values exists each supplier waits in pending; afterwards it is resolved at
               // once with get(), and both paths run under the set's monitor.
               synchronized (set) {
                  if (set.values == null) {
                     set.pending.add(supplier);
                  } else {
                     set.values.add(supplier.get());
                  }
               }
               return;
            }
            // The receiver is a map entry whose key is the subscriber; the entry's value is not
            // used.
            case 11:
               ((EventSubscriber) ((Map.Entry) this.receiver).getKey()).handle((PublishedEvent) this.argument);
               return;
            case 12: {
               CaptureState state = ((CaptureHolder) this.receiver).captureState;
               // Actions 12, 13 and 15 share one guard. On the main thread, and only if no image
               // was received yet, the capture future must be done (checkState throws otherwise),
               // the state is finished, and the follow-up runs on the session executor.
               ThreadChecker.checkMainThread();
               boolean imageReceived = state.imageReceived;
               ClosableImage image = (ClosableImage) this.argument;
               if (imageReceived) {
                  // An image that arrives after imageReceived is already set is closed instead of
                  // being passed on.
                  image.close();
               } else {
                  Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", state.captureFuture.future.isDone());
                  state.finish();
                  CaptureSession session = state.session;
                  // CaptureTask mode 0 carries a captured image; action 14 uses mode 1 with a
                  // Bitmap.
                  CaptureTask task = new CaptureTask(session, image, 0);
                  session.executor.execute(task);
               }
               return;
            }
            case 13: {
               CaptureState state = ((CaptureHolder) this.receiver).captureState;
               ThreadChecker.checkMainThread();
               if (!state.imageReceived) {
                  Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", state.captureFuture.future.isDone());
                  state.finish();
                  CaptureSession session = state.session;
                  // Action 18 later reports the saved file's path through the session's pending
                  // callback.
                  CallbackRunnable task = new CallbackRunnable(session, 18, (SavedOutput) this.argument);
                  session.executor.execute(task);
               }
               return;
            }
            case 14: {
               CaptureState state = ((CaptureHolder) this.receiver).captureState;
               ThreadChecker.checkMainThread();
               // Unlike 12, 13 and 15, this path neither checks the capture future nor calls
               // finish before posting the bitmap.
               if (!state.imageReceived) {
                  CaptureSession session = state.session;
                  CaptureTask task = new CaptureTask(session, (Bitmap) this.argument, 1);
                  session.executor.execute(task);
               }
               return;
            }
            case 15: {
               CaptureState state = ((CaptureHolder) this.receiver).captureState;
               ThreadChecker.checkMainThread();
               if (!state.imageReceived) {
                  Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", state.captureFuture.future.isDone());
                  state.finish();
                  CapturedImage error = (CapturedImage) this.argument;
                  ThreadChecker.checkMainThread();
                  CaptureSession session = state.session;
                  // Action 17 sends this error through the session's pending callback.
                  CallbackRunnable task = new CallbackRunnable(session, 17, error);
                  session.executor.execute(task);
               }
               return;
            }
            case 16:
               ((CaptureController) this.receiver).pendingCaptures.remove((CaptureState) this.argument);
               return;
            case 17: {
               PendingOutput pending = ((CaptureSession) this.receiver).pending;
               // Without a pending output this error path throws IllegalStateException instead of
               // reporting.
               if (pending == null) {
                  throw new IllegalStateException("One and only one callback is allowed.");
               }
               ImageSaver.sendError((CapturedImage) this.argument, (ImageCallback) pending.callback);
               return;
            }
            case 18: {
               PendingOutput pending = ((CaptureSession) this.receiver).pending;
               // Action 18 fails with NullPointerException when pending or the saved output is
               // null; the reported path comes from pending.file, not from the saved output.
               Objects.requireNonNull(pending);
               Objects.requireNonNull((SavedOutput) this.argument);
               ImageSaver.sendPath(((File) pending.file).getAbsolutePath(), (ImageCallback) pending.callback);
               return;
            }
            case 19: {
               PriorityTask task = (PriorityTask) this.receiver;
               // Priority and StrictMode policy are applied to the current thread before the
               // Runnable runs and remain set on that thread afterwards.
               android.os.Process.setThreadPriority(task.priority);
               StrictMode.ThreadPolicy policy = task.policy;
               if (policy != null) {
                  StrictMode.setThreadPolicy(policy);
               }
               ((Runnable) this.argument).run();
               return;
            }
            case 20: {
               Callable callable = (Callable) this.receiver;
               Completer future = (ResolvableTask) ((CompleterPair) this.argument).future;
               try {
                  // Any Exception from call completes the future exceptionally; an Error is not
                  // caught here and leaves through rethrow.
                  future.set(callable.call());
               } catch (Exception e) {
                  future.setException(e);
               }
               return;
            }
            case 21: {
               LiveDataMerger merger = (LiveDataMerger) this.receiver;
               CallbackAdapter callback = new CallbackAdapter(merger, 1);
               // A fresh observer is made on each call, so adding a source that already has an
               // entry always fails the observer check below.
               ObserverAdapter observer = new ObserverAdapter(callback);
               LiveData source = (LiveData) this.argument;
               if (source == null) {
                  throw new NullPointerException("source cannot be null");
               }
               MediatorLiveData.Source wrapper = new MediatorLiveData.Source(source, observer);
               LinkedSourceMap sources = merger.sources;
               // A found node supplies the existing wrapper; otherwise a node is appended and
               // existing stays null.
               SourceNode node = sources.find(source);
               Object existing;
               if (node != null) {
                  existing = node.value;
               } else {
                  // Append a new node at the tail of the linked map.
                  SourceNode added = new SourceNode(source, wrapper);
                  // size grows before linking; an empty map gets the node as both head and tail.
                  sources.size++;
                  SourceNode tail = sources.tail;
                  if (tail == null) {
                     sources.head = added;
                     sources.tail = added;
                  } else {
                     tail.next = added;
                     added.prev = tail;
                     sources.tail = added;
                  }
                  existing = null;
               }
               MediatorLiveData.Source previous = (MediatorLiveData.Source) existing;
               if (previous != null && previous.observer != observer) {
                  throw new IllegalArgumentException("This source was already added with the different observer");
               }
               // A newly added source is observed at once only while the merger has active
               // observers.
               if (previous == null && merger.activeCount > 0) {
                  source.observeForever(wrapper);
               }
               return;
            }
            case 22: {
               CameraTask task = (CameraTask) this.receiver;
               CountDownLatch latch = (CountDownLatch) this.argument;
               try {
                  task.run();
               } finally {
                  // Counting down in finally releases any thread waiting on the latch even when
                  // the task throws.
                  latch.countDown();
               }
               return;
            }
            case 23: {
               EventSink sink = (EventSink) ((ActivityHolder) this.receiver).first;
               // Actions 23 and 24 do nothing while the holder's first slot has no sink; 23
               // forwards the argument unchanged, and 24 sends it as the error message.
               if (sink != null) {
                  sink.success(this.argument);
               }
               return;
            }
            case 24: {
               EventSink sink = (EventSink) ((ActivityHolder) this.receiver).first;
               if (sink != null) {
                  sink.error("MOBILE_SCANNER_BARCODE_ERROR", (String) this.argument, null);
               }
               return;
            }
            case 25: {
               EventSink sink = ((EventHolder) this.receiver).sink;
               if (sink != null) {
                  // The bundle is converted by BarcodeMapper before reaching the sink.
                  sink.success(BarcodeMapper.convert((BarcodeBundle) this.argument));
               }
               return;
            }
            case 26: {
               ScannerController controller = (ScannerController) this.receiver;
               Result result = (Result) controller.eventSink;
               // The controller's eventSink is a one-shot Result: it is answered at most once and
               // cleared afterwards, so a later call finds null and sends nothing.
               if (result != null) {
                  result.error("MOBILE_SCANNER_BARCODE_ERROR", (String) this.argument, null);
               }
               controller.eventSink = null;
               return;
            }
            case 27: {
               // Here receiver is the Result and argument the start data; the reply has eight
               // top-level keys with width and height nested, e.g. {textureId=3,
               // size={width=1280.0, height=720.0}, ...}.
               EntryPair[] entries = new EntryPair[8];
               EntryPair[] sizeEntries = new EntryPair[2];
               CameraStartResult startResult = (CameraStartResult) this.argument;
               Long textureId = startResult.textureId;
               EntryPair textureEntry = new EntryPair("textureId", textureId);
               Double width = startResult.width;
               sizeEntries[0] = new EntryPair("width", width);
               Double height = startResult.height;
               sizeEntries[1] = new EntryPair("height", height);
               entries[0] = textureEntry;
               Map sizeMap = MapUtils.mapOf(sizeEntries);
               entries[1] = new EntryPair("size", sizeMap);
               entries[2] = new EntryPair("naturalDeviceOrientation", startResult.naturalDeviceOrientation);
               Boolean handlesCropAndRotation = startResult.handlesCropAndRotation;
               entries[3] = new EntryPair("handlesCropAndRotation", handlesCropAndRotation);
               Integer sensorOrientation = startResult.sensorOrientation;
               entries[4] = new EntryPair("sensorOrientation", sensorOrientation);
               Integer currentTorchState = startResult.currentTorchState;
               entries[5] = new EntryPair("currentTorchState", currentTorchState);
               Integer numberOfCameras = startResult.numberOfCameras;
               entries[6] = new EntryPair("numberOfCameras", numberOfCameras);
               entries[7] = new EntryPair("cameraDirection", startResult.cameraDirection);
               Map resultMap = MapUtils.mapOf(entries);
               ((Result) this.receiver).success(resultMap);
               return;
            }
            case 28: {
               Exception error = (Exception) this.receiver;
               // Receiver is the exception and argument the Result, the reverse of most actions;
               // the type checks run in order, and anything unmatched gets the generic code.
               boolean alreadyStarted = error instanceof AlreadyStartedException;
               Result result = (Result) this.argument;
               if (alreadyStarted) {
                  result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
               } else if (error instanceof CameraException) {
                  result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
               } else if (error instanceof NoCameraException) {
                  result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
               } else {
                  result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
               }
               return;
            }
            default: {
               // Reached for any action outside 0 to 28; replies {name=barcode, data=list} and
               // clears the sink as action 26 does.
               ScannerController controller = (ScannerController) this.receiver;
               Result result = (Result) controller.eventSink;
               if (result != null) {
                  result.success(MapUtils.mapOf(new EntryPair("name", "barcode"), new EntryPair("data", (List) this.argument)));
               }
               controller.eventSink = null;
               return;
            }
         }
      } catch (Throwable thrown) {
         // Catching Throwable and passing it to rethrow lets checked exceptions, such as the
         // IOException from action 7, leave run although its signature declares none.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime; the RuntimeException return type exists only so
      // callers can write throw rethrow(...), and the method never actually returns.
      throw (T) thrown;
   }
}
