// Stand-in for the mtop SDK's helpers (mtopsdk.mtop.global.SDKUtils).
package mtopsdk.mtop.global;

public class SDKUtils {
    static String ttid;

    public static void registerTtid(String id) { ttid = id; }

    public static long getCorrectionTime() { return System.currentTimeMillis() / 1000; }

    public static long getCorrectionTimeMillis() { return System.currentTimeMillis(); }
}
