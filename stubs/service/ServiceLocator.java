// Stand-in for the TMS (themis) kernel's service locator: implementations registered by their interface;
// get answers null for an interface nobody registered.
package service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** The registered implementation; an interface nobody registered is an error of the set-up. */
    public static <T> T getNotNull(Class<T> type) {
        T service = get(type);
        if (service == null) {
            throw new IllegalStateException("no implementation registered for " + type.getName());
        }
        return service;
    }
}
