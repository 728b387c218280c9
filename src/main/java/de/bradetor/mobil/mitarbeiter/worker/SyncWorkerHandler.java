package de.bradetor.mobil.mitarbeiter.worker;

import Q1.H_2;
import Q1.a_2;
import Q1.o_2;

import R1.p_2;
import R1.t_2;

import android.content.Context;

import de.bradetor.mobil.commons.workers.ForegroundWorker;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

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
                Z1.o_2 request = new H_2(syncWorker).i(2L, TimeUnit.SECONDS).h(a_2.LINEAR, TimeUnit.MILLISECONDS).c();
                request.h = 900000L;
                request.i = 900000L;
                new p_2(t_2.d(context), syncWorker.getSimpleName(), o_2.KEEP, Collections.singletonList(request)).a();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
