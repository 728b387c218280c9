// Stand-in for a CameraX image reader filed under this generated name (outside code).
package com.google.android.gms.internal.measurement;

import androidx.camera.core.impl.ImageReaderProxy;

public class L1_2 implements ImageReaderProxy {
}
