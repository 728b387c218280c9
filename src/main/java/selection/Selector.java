/*
 * Picks an object by its Integer index.
 */
package selection;

public interface Selector {
    Object select(Integer index);
}
