/*
 * Creates an object, taking its dependencies from the given container.
 */
package components;

public interface DependencyFactory {
    Object create(DependencyContainer container);
}
