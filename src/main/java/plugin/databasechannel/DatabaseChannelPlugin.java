package plugin.databasechannel;

import hardware.CryptoObjectHolder;

import callbacks.MethodCallDispatcher;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

/**
 * FlutterPlugin responsible for connecting the flutter side of the plugin with the native side to
 * send one time messages and to register and the deregister the event stream of the database
 * handler.
 */
public final class DatabaseChannelPlugin implements FlutterPlugin {
  /**
   * Guards every read and write of handlers, which holds each EventSinkHandler while its listener
   * is subscribed.
   */
  public static final Object LOCK = new Object();
  public static final ArrayList handlers = new ArrayList();

  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity.
  public MethodChannel methodChannel;
  public CryptoObjectHolder eventChannel;
  public final String eventChannelName = "de.bradetor.mobil.mitarbeiter/databasechannel_plugin_events";

  public DatabaseChannelPlugin() {}

  @Override
  public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Both channel names must match the names used on the Flutter side, or calls and events never
    // arrive.
    BinaryMessenger messenger = binding.getBinaryMessenger();
    MethodChannel channel =
        new MethodChannel(
            messenger, "de.bradetor.mobil.mitarbeiter/databasechannel_plugin");
    channel.setMethodCallHandler(new MethodCallDispatcher(16));
    this.methodChannel = channel;
    CryptoObjectHolder eventChannelHolder = new CryptoObjectHolder(messenger, eventChannelName);
    eventChannelHolder.setStreamHandler(new EventSinkHandler());
    this.eventChannel = eventChannelHolder;
  }

  @Override
  public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // The null checks make a detach without a prior attach, or a second detach, harmless.
    MethodChannel channel = this.methodChannel;
    if (channel != null) {
      // Clearing the handlers first stops the messenger from dispatching to this plugin after
      // detach.
      channel.setMethodCallHandler(null);
    }
    this.methodChannel = null;
    CryptoObjectHolder eventChannelHolder = this.eventChannel;
    if (eventChannelHolder != null) {
      eventChannelHolder.setStreamHandler(null);
    }
    this.eventChannel = null;
  }
}
