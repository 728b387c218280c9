/*
 * A step run before a capture; it takes and returns nothing.
 */
package camera.core;

public interface PreCaptureStep {
    void run();
}
