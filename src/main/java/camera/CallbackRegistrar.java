package camera;

// Owner of the camera's analyzer, observer, error and video event listeners.
public final class CallbackRegistrar {
}
