/*
 * A mutable box holding one value that code fills in later.
 */
package dispatch;

public final class ValueHolder {
    public Object value;
}
