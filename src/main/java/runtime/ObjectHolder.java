package runtime;

/** A mutable reference, handed from one runnable to another. */
public final class ObjectHolder {
    public Object element;
}
