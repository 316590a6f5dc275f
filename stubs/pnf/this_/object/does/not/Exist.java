// Stand-in for an obfuscation artefact (pnf.this_.object.does.not.Exist): the instrumentation calls a() and b(int) do nothing.
package pnf.this_.object.does.not;

public class Exist {
    public static boolean a() {
        return false;
    }

    public static void b(int i) {
    }
}
