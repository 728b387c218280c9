package de.bradetor.mobil.mitarbeiter.worker;

import android.content.Context;

import de.bradetor.mobil.commons.workers.ForegroundWorker;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import services.NotificationHelper;

import storage.KeyedPreference;

/**
 * A worker's channel, like the notification channel's: "registerCallback" stores the Dart callback
 * handle the bridge worker launches, "sync" enqueues the sync worker as unique periodic work (every
 * 15 minutes, kept if already enqueued).
 */
public final class SyncWorkerHandler implements MethodChannel.MethodCallHandler {
    public final Context context;
    public final KeyedPreference workerStore;
    public final Class<? extends ForegroundWorker> syncWorker;

    public SyncWorkerHandler(Context context, Class<? extends BridgeWorker> callbackWorker,
            Class<? extends ForegroundWorker> syncWorker) {
        this.context = context;
        this.workerStore = new KeyedPreference(context, callbackWorker.getSimpleName());
        this.syncWorker = syncWorker;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "registerCallback":
                Number handle = call.argument("handle");
                workerStore.store(handle == null ? null : handle.longValue());
                result.success(null);
                break;
            case "sync":
                NotificationHelper.enqueuePeriodic(context, syncWorker, false);
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
