/*
 * Looks up a dependency by its class.
 */
package components;

public interface DependencyContainer {
    Object get(Class type);
}
