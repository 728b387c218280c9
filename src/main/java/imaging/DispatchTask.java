package imaging;

import java.util.ArrayList;
import java.util.List;

// The image pipeline's queue of processing requests, in the order dispatched.
public final class DispatchTask {
    public final List<ProcessingRequest> dispatched = new ArrayList<>();

    public final void dispatch(ProcessingRequest request) {
        dispatched.add(request);
    }
}
