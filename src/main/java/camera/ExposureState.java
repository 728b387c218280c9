/*
 * An exposure index together with the object used as its lock.
 */
package camera;

public final class ExposureState {
    public final Object lock = new Object();
    public int index;
}
