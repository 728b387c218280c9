package utils;

import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureCompleter;
import futures.FutureResolver;

public final class FutureAdapter {
    /**
     * A future that the resolver completes through the completer it is given; it fails with what
     * the resolver throws.
     */
    public static ListenableFuture getFuture(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (RuntimeException exception) {
            completer.setException(exception);
        }
        return completer;
    }
}
