package holders;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * An image reader handed on to an image listener; used as a type only.
 */
public class ImageReaderWrapper implements ImageReaderProxy {
}
