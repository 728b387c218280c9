package camera2;

/**
 * A capture session; used as a type only.
 */
public class CaptureSessionBase {
}
