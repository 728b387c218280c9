/*
 * A node of a doubly linked list, holding a fixed key and value.
 */
package linkedmap;

public final class SourceNode {
    public final Object key;
    public final Object value;
    public SourceNode next;
    public SourceNode prev;

    public SourceNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
