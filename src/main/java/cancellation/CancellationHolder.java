package cancellation;

/**
 * The cancellation state of one authentication: whether a cancel was asked, and the framework
 * CancellationSignal once it is made.
 */
public final class CancellationHolder {
    public Object signal;
    public boolean canceled;
}
