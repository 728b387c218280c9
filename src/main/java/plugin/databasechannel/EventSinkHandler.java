package plugin.databasechannel;

import b7.g_2;
import b7.h_2;

import java.util.ArrayList;

/**
 * Stream handler that keeps the EventSink of its listener and registers itself in a shared array
 * list while the listener is active.
 */
public final class EventSinkHandler implements h_2 {
  public g_2 sink;

  public EventSinkHandler() {}

  // Listener cancelled: removes this handler from the shared list and drops the sink.
  @Override
  public final void k() {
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
  public final void m(Object arguments, g_2 events) {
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
