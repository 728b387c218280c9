// Stand-in for a CameraX image reader filed under this generated name (outside code).
package com.google.android.gms.internal.measurement;

import androidx.camera.core.impl.k0_2;

public class L1_2 implements k0_2 {
}
