// Stand-in for the web engine's reflection helper (org.chromium.base.utils.e_2): a(base, cls, name,
// params) tells whether cls, or a class between it and base, declares the method itself, i.e.
// whether an embedder's subclass overrides that callback of base.
package org.chromium.base.utils;

public final class e_2 {
    private e_2() {
    }

    public static boolean a(Class base, Class cls, String name, Class[] params) {
        for (Class c = cls; c != null && c != base; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(name, params);
                return true;
            } catch (NoSuchMethodException e) {
                // not declared here: look further up
            }
        }
        return false;
    }
}
