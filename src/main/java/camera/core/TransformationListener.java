/*
 * Receives transformation updates as TransformationInfo values.
 */
package camera.core;

public interface TransformationListener {
    void onTransformationUpdate(TransformationInfo info);
}
