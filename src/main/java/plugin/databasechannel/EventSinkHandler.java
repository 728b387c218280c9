package plugin.databasechannel;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;

import java.util.ArrayList;

/**
 * Stream handler that keeps the EventSink of its listener and registers itself in a shared array
 * list while the listener is active.
 */
public final class EventSinkHandler implements StreamHandler {
  public EventSink sink;

  public EventSinkHandler() {}

  // Listener cancelled: removes this handler from the shared list and drops the sink.
  @Override
  public final void onCancel(Object arguments) {
    synchronized (DatabaseChannelPlugin.LOCK) {
      ArrayList handlers = DatabaseChannelPlugin.handlers;
      // This drops only one entry, so each subscribe needs a matching cancel.
      handlers.remove(this);
      handlers.size();
    }

    this.sink = null;
  }

  // Listener subscribed: keeps the sink and adds this handler to the shared list.
  @Override
  public final void onListen(Object arguments, EventSink events) {
    // The sink is set before the handler is added under LOCK, so anyone reading the list under
    // LOCK sees it set.
    this.sink = events;
    synchronized (DatabaseChannelPlugin.LOCK) {
      ArrayList handlers = DatabaseChannelPlugin.handlers;
      handlers.size();
      handlers.add(this);
    }
  }
}
