package components;

import javax.inject.Provider;

/**
 * The datapool component's module; as its own provider it gives itself.
 */
public final class ComponentModule implements Provider<ComponentModule> {
    public static final ComponentModule instance = new ComponentModule();

    @Override
    public ComponentModule get() {
        return this;
    }
}
