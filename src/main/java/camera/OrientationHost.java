package camera;

// Owner of the device orientation listener.
public final class OrientationHost {
}
