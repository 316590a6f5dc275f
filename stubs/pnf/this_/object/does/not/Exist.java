// Stands in for pnf.this_.object.does.not.Exist, a marker class an obfuscator left in the code: its
// probes answer false and its sinks ignore the value, so the calls change nothing.
package pnf.this_.object.does.not;

public final class Exist {
    private Exist() {
    }

    public static boolean a() {
        return false;
    }

    public static boolean check() {
        return false;
    }

    public static boolean isPresent() {
        return false;
    }

    public static boolean enabled() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    public static void b(int value) {
    }

    public static void mark(int value) {
    }

    public static void record(int value) {
    }
}
