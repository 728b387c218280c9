package linkedmap;

// Sources and their observers in the order added.
public final class LinkedSourceMap {
    public SourceNode head;
    public SourceNode tail;
    public int size;

    public final SourceNode find(Object key) {
        for (SourceNode node = head; node != null; node = node.next) {
            if (node.key.equals(key)) {
                return node;
            }
        }
        return null;
    }
}
