package holders;

import androidx.camera.core.impl.k0_2;

/**
 * An image reader handed on to an image listener; used as a type only.
 */
public class ImageReaderWrapper implements k0_2 {
}
