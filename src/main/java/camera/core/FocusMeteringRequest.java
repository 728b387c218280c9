package camera.core;

/**
 * A request to focus and meter; used as a type only.
 */
public class FocusMeteringRequest {
}
