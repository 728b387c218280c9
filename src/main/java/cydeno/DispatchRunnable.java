/*
 * Carries a deferred call as a kind code, a target, a payload and an int, and on run casts target
 * and payload to whatever that kind expects before invoking them. Kinds 0 and 1 deliver activity
 * results through a ResultRegistry, 2 forwards a serializable event, 3 and 4 report capture
 * completion or failure, 5 starts an exposure-compensation request, 6 submits a request, 7 reports
 * an aborted capture sequence, and any other kind reports a camera device error. The field named
 * requestCode is a request code only for kinds 0 and 1; other kinds pass it on as the int argument
 * of the call they make.
 */
package cydeno;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import camera.CameraController;
import camera.CaptureResultListener;
import camera.ExposureState;
import camera.RequestSubmitter;
import camera.StateCallbackWrapper;

import capture.CaptureCallbackWrapper;

import checks.StateChecks;

import errors.CameraOperationException;

import events.EventSource;

import exposure.ExposureControl;

import futures.Completer;

import holders.ValueHolder;

import listeners.SerializableListener;

import results.CallbackEntry;
import results.ResultCallback;

// Runs one of several deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int requestCode;


    /**
     * The two constructors differ only in parameter order and set the same fields.
     */
    public DispatchRunnable(Object target, int requestCode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    public DispatchRunnable(Object target, Object payload, int requestCode, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultRegistry owner = ((ResultRegistry) this.target);

                Object result = ((ValueHolder) this.payload).value;
                // A request code with no registered key is dropped without delivering anything.
                String key = (String) owner.keysByRequestCode.get(this.requestCode);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) owner.callbacksByKey.get(key);
                    // With no live callback, the already parsed result is parked in parsedResults
                    // and any earlier raw result for the key is discarded.
                    if ((entry != null ? entry.callback : null) == null) {
                        owner.pendingResults.remove(key);
                        owner.parsedResults.put(key, result);
                        return;
                    }
                    ResultCallback callback = entry.callback;
                    // Delivery happens only if the key was still marked as launched; removing it
                    // means a second result for the same launch falls through unused.
                    if (owner.launchedKeys.remove(key)) {
                        callback.onResult(result);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                ResultRegistry owner = ((ResultRegistry) this.target);
                IntentSender.SendIntentException exception = ((android.content.IntentSender.SendIntentException)
                        this.payload);

                // Reports the send failure as a cancelled result whose intent carries the
                // exception under the intent-sender extra, so the caller receives it through the
                // normal result path instead of as a thrown exception.
                Intent intent = new Intent().setAction(
                        "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                owner.dispatchResult(this.requestCode, Activity.RESULT_CANCELED, intent);
                return;
            }
            case 2:
                ((SerializableListener) (((EventSource) this.target).listener)).onEvent(this.requestCode,
                        (java.io.Serializable) this.payload);
                return;
            case 3: {
                // The int is passed through as the capture callback's id argument, with the
                // payload as the result.
                ValueHolder result = ((ValueHolder) this.payload);
                ((androidx.camera.core.impl.CameraCaptureCallback) this.target).onCaptureCompleted(this.requestCode, result);
                return;
            }
            case 4:
                ((androidx.camera.core.impl.CameraCaptureCallback) this.target).onCaptureFailed(this.requestCode,
                        (androidx.camera.core.impl.CameraCaptureFailure) this.payload);
                return;
            case 5: {
                ExposureControl owner = ((ExposureControl) this.target);
                Completer completer = (Completer) this.payload;

                // When the control is inactive, the stored index is reset to 0 under the state's
                // lock and the request fails at once without touching the camera.
                if (!owner.active) {
                    ExposureState state = (ExposureState) owner.state;
                    synchronized (state.lock) {
                        state.index = 0;
                    }
                    completer.setException(new CameraOperationException("Camera is not active."));
                    return;
                }
                // Any running request is cleared first; the two checks that follow require that
                // clearRunning left both the completer slot and the listener slot empty.
                owner.clearRunning();
                StateChecks.checkState("mRunningCompleter should be null when starting set a new exposure compensation value", ((Completer) owner.runningCompleter) == null);
                StateChecks.checkState("mRunningCaptureResultListener should be null when starting set a new exposure compensation value", ((CaptureResultListener) owner.runningListener) == null);
                CaptureResultListener listener = new CaptureResultListener(this.requestCode, completer);
                // Records the new listener and completer as the running pair, which the next
                // call's clearRunning and state checks depend on.
                owner.runningListener = listener;
                owner.runningCompleter = completer;
                CameraController controller = (CameraController) owner.cameraControl;
                controller.addCaptureListener(listener);
                controller.updateSession();
                return;
            }
            case 6: {
                RequestSubmitter owner = ((RequestSubmitter) this.target);
                Completer completer = (Completer) this.payload;

                owner.submit(this.requestCode, completer);
                return;
            }
            // The payload is the session and the int is the aborted sequence id.
            case 7:
                ((android.hardware.camera2.CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper)
                        this.target).callback).onCaptureSequenceAborted((android.hardware.camera2.CameraCaptureSession) this.payload, this.requestCode);
                return;
            // The payload is the failing CameraDevice and the int is the error code given to
            // onError.
            default:
                ((android.hardware.camera2.CameraDevice.StateCallback) ((StateCallbackWrapper)
                        this.target).callback).onError((android.hardware.camera2.CameraDevice) this.payload, this.requestCode);
                return;
        }
    }
}
