package imaging;

import androidx.camera.core.impl.k0_2;

// An image reader whose images are handed on as results.
public final class ResultDispatcher implements k0_2 {
}
