// Stand-in for an obfuscated reflection helper (package "ah"): finds a field by name on a class (or on an
// object's class), walking up the superclasses, and makes it accessible.
package ah;

import java.lang.reflect.Field;

public final class AppLifeCycleManager {
    public static Field field(Object classOrInstance, String name) throws NoSuchFieldException {
        Class<?> type = classOrInstance instanceof Class ? (Class<?>) classOrInstance : classOrInstance.getClass();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + type);
    }
}
