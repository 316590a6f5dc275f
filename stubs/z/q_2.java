// Stand-in for an obfuscated string helper (z.q_2): blank tests.
package z;

public class q_2 {
    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
