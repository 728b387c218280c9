/*
 * Adds the app's plugins to a Flutter engine and then adds itself. When the engine attaches it, it
 * opens five method channels on the binary messenger, each with a handler built on the application
 * context, and records them in channels. On detach, it clears every recorded channel's handler and
 * empties the list. Register must run before the engine attaches plugins, and the channel names
 * must match those the Dart side uses.
 */
package services;

import android.content.Context;

import app.alarms.ExactAlarmHandler;
import app.notifications.DartBackgroundMethodHandler;
import app.notifications.NotificationPlugin;

import de.bradetor.mobil.mitarbeiter.comservice.ComServiceWorker;
import de.bradetor.mobil.mitarbeiter.comservice.ScheduleComServiceWorker;
import de.bradetor.mobil.mitarbeiter.dimex.DimexWorker;
import de.bradetor.mobil.mitarbeiter.worker.SyncWorkerHandler;

import hardware.NfcReaderPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import plugin.databasechannel.DatabaseChannelPlugin;
import plugin.datapool.DatapoolHandler;
import plugin.datapool.DatapoolPlugin;

/**
 * Puts the app's own plugins on the engine, then itself: attached, it puts the handlers that have no
 * plugin of their own on their channels, with the application context.
 */
public final class PluginRegistrar implements FlutterPlugin {
    /**
     * Every channel opened during attach, kept so that detach can clear its handler.
     */
    public final ArrayList<MethodChannel> channels = new ArrayList<>();

    /**
     * The four plugins are added before this registrar; its own channels are set up only when the
     * engine attaches it.
     */
    public static void register(FlutterEngine flutterEngine) {
        PluginRegistry plugins = flutterEngine.getPlugins();
        plugins.add(new NotificationPlugin());
        plugins.add(new DatapoolPlugin());
        plugins.add(new DatabaseChannelPlugin());
        plugins.add(new NfcReaderPlugin());
        plugins.add(new PluginRegistrar());
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context is used so that handlers do not hold an activity that may be
        // destroyed.
        Context context = binding.getApplicationContext();
        BinaryMessenger messenger = binding.getBinaryMessenger();
        put(messenger, "de.bradetor.mobil.mitarbeiter/exact_alarm_plugin", new ExactAlarmHandler(context, 0));
        put(messenger, "de.bradetor.mobil.mitarbeiter/app_launcher_plugin", new DatapoolHandler(context, 1));
        put(messenger, "de.bradetor.mobil.mitarbeiter/background_method_handler", new DartBackgroundMethodHandler(context));
        // ComService and Dimex share SyncWorkerHandler, each with its own worker classes; Dimex
        // passes DimexWorker for both.
        put(messenger, "de.bradetor.mobil.mitarbeiter/comservice_plugin", new SyncWorkerHandler(context, ComServiceWorker.class, ScheduleComServiceWorker.class));
        put(messenger, "de.bradetor.mobil.mitarbeiter/dimex_plugin", new SyncWorkerHandler(context, DimexWorker.class, DimexWorker.class));
    }

    /**
     * Creates the channel, sets its handler and records it; the list is what keeps the channel
     * reachable for detach.
     */
    private void put(BinaryMessenger messenger, String name, MethodChannel.MethodCallHandler handler) {
        MethodChannel channel = new MethodChannel(messenger, name);
        channel.setMethodCallHandler(handler);
        channels.add(channel);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        for (MethodChannel channel : channels) {
            // Clearing each handler stops Dart calls from reaching these handlers after detach.
            channel.setMethodCallHandler(null);
        }
        // Emptying the list means that a later attach starts fresh rather than also clearing stale
        // channels.
        channels.clear();
    }
}
