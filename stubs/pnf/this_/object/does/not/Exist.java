// Stand-in for an obfuscation artefact (pnf.this_.object.does.not.Exist): its probes answer false and its markers do nothing.
package pnf.this_.object.does.not;

public class Exist {
    public static boolean a() { return false; }
    public static boolean check() { return false; }
    public static boolean enabled() { return false; }
    public static boolean isActive() { return false; }
    public static boolean isPresent() { return false; }

    public static void b(int flag) { }
    public static void mark(int flag) { }
    public static void record(int flag) { }
}
