package mobilescanner;

import io.flutter.plugin.common.EventChannel.EventSink;

// The scanner's event sink; null while nothing listens.
public final class EventHolder {
    public EventSink sink;
}
