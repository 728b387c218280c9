/*
 * Brings up a Flutter engine for the worker and runs the Dart entry point that the stored callback
 * handle names. The engine goes into engineHolder first, so ReleaseRunnable can later destroy it
 * through the same holder. The result channel gets its handler before the Dart code starts, so a
 * call from that code finds the handler in place. The result reference and the latch are handed to
 * MultiCallback and shared with whoever waits on that latch.
 */
package bridge;

import android.content.Context;

import camera.bridge.MultiCallback;

import de.bradetor.mobil.mitarbeiter.worker.BridgeWorker;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterCallbackInformation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import launch.LaunchOptions;

import runtime.ObjectHolder;

/**
 * Runs on the main thread: starts a background engine, kept in the holder, for the worker's stored
 * Dart callback. "done" on the worker's result channel stores the outcome and opens the latch.
 */
public final class LaunchRunnable implements Runnable {
    public final LaunchOptions options;
    public final BridgeWorker worker;
    public final ObjectHolder engineHolder;
    public final Long callbackHandle;
    public final AtomicReference result;
    public final CountDownLatch latch;

    public LaunchRunnable(LaunchOptions options, BridgeWorker worker, ObjectHolder engineHolder, Long callbackHandle,
            AtomicReference result, CountDownLatch latch, int mode) {
        this.options = options;
        this.worker = worker;
        this.engineHolder = engineHolder;
        this.callbackHandle = callbackHandle;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        Context context = worker.getApplicationContext();
        FlutterEngine engine = new FlutterEngine(context);
        engineHolder.element = engine;
        DartExecutor executor = engine.getDartExecutor();
        new MethodChannel(executor.getBinaryMessenger(), worker.getResultChannelId())
                .setMethodCallHandler(new MultiCallback(result, 0, latch));
        // lookupCallbackInformation turns the handle into the Dart library and function to run.
        // The app bundle path from the launch options tells the executor where the compiled Dart
        // code lies.
        executor.executeDartCallback(new DartExecutor.DartCallback(context.getAssets(), options.appBundlePath,
                FlutterCallbackInformation.lookupCallbackInformation(callbackHandle)));
    }
}
