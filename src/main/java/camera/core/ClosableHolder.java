package camera.core;

import androidx.camera.core.impl.k0_2;

/**
 * An image reader that is closed safely.
 */
public class ClosableHolder implements k0_2 {
}
