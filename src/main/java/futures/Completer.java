package futures;

import java.util.concurrent.CompletableFuture;

// Completes its future once, with a value or an exception.
public class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable error) {
        future.completeExceptionally(error);
    }
}
