package imaging;

import androidx.camera.core.impl.ImageReaderProxy;

// An image reader whose images are handed on as results.
public final class ResultDispatcher implements ImageReaderProxy {
}
