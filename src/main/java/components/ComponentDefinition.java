/*
 * Holds the factory that creates this component from a container.
 */
package components;

public final class ComponentDefinition {
    public final DependencyFactory factory;

    public ComponentDefinition(DependencyFactory factory) {
        this.factory = factory;
    }
}
