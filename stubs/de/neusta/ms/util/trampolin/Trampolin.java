// Stand-in for the app-scope library Trampolin (outside code no registry serves): one app scope that
// makes each requested class once with its no-arg constructor, and the id of the started application.
package de.neusta.ms.util.trampolin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Trampolin {
    /** Set by the application when it starts. */
    public static Context application;

    private static final Scope appScope = new Scope();

    public static Scope getAppScope() {
        return appScope;
    }

    public static String getApplicationId() {
        return application.getPackageName();
    }

    public static final class Scope {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> T getInstance(Class<T> type) {
            Object instance = instances.get(type);
            if (instance == null) {
                try {
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                instances.put(type, instance);
            }
            return type.cast(instance);
        }
    }
}
