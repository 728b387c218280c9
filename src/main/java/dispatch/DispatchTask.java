package dispatch;

import android.content.Context;

import app.notifications.BackgroundCallbackTask;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterCallbackInformation;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

import startup.Signal;

/**
 * Runs on the main thread: starts the Dart callback dispatcher in a background engine and asks it,
 * on the task's channel, to call the show-notification callback for the intent's reminder
 * ("showNotification" with [callback handle, reminder uuid]). The dispatcher answers with the
 * callback's result on the task's result channel; the result goes into the holder, the engine is
 * destroyed and the latch counts down.
 */
public final class DispatchTask implements Runnable {
    public final Signal signal;
    public final Context context;
    public final Ref.ObjectRef resultHolder;
    public final BackgroundCallbackTask task;
    public final long dispatcherHandle;
    public final long callbackHandle;
    public final CountDownLatch latch;

    public DispatchTask(Signal signal, Context context, Ref.ObjectRef resultHolder, BackgroundCallbackTask task,
            long dispatcherHandle, long callbackHandle, CountDownLatch latch) {
        this.signal = signal;
        this.context = context;
        this.resultHolder = resultHolder;
        this.task = task;
        this.dispatcherHandle = dispatcherHandle;
        this.callbackHandle = callbackHandle;
        this.latch = latch;
    }

    @Override
    public final void run() {
        FlutterEngine engine = new FlutterEngine(context);
        DartExecutor executor = engine.getDartExecutor();
        new MethodChannel(executor, task.resultChannelName).setMethodCallHandler((call, result) -> {
            resultHolder.element = call.arguments;
            result.success(null);
            engine.destroy();
            latch.countDown();
        });
        FlutterCallbackInformation dispatcher = FlutterCallbackInformation.lookupCallbackInformation(dispatcherHandle);
        executor.executeDartCallback(new DartExecutor.DartCallback(context.getAssets(), "flutter_assets", dispatcher));
        new MethodChannel(executor, task.channelName)
                .invokeMethod("showNotification", Arrays.asList(callbackHandle, task.intent.getAction()));
    }
}
