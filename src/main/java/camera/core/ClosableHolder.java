package camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * An image reader that is closed safely.
 */
public class ClosableHolder implements ImageReaderProxy {
}
