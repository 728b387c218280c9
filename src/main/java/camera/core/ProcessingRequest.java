package camera.core;

/**
 * A request for a surface to process the camera's frames into.
 */
public final class ProcessingRequest {
    public final Camera camera;

    public ProcessingRequest(Camera camera) {
        this.camera = camera;
    }

    public interface Camera {
        boolean hasTransform();
    }
}
