package capture;

import java.util.ArrayList;
import java.util.List;

// The capture requests that have not finished yet.
public final class CaptureController {
    public final List<CaptureState> pendingCaptures = new ArrayList<>();
}
