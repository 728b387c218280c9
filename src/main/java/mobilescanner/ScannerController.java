package mobilescanner;

// eventSink holds the reply (a MethodChannel.Result) of the pending analyze request, if any.
public final class ScannerController {
    public Object eventSink;
}
