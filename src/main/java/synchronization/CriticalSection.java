/*
 * Single-method interface for a block of code that returns one result.
 */
package synchronization;

public interface CriticalSection {
    Object execute();
}
