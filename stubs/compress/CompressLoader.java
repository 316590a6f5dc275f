// Stand-in for the video SDK's native compression library loader (compress.CompressLoader): the codec library is a device
// engine that is not here, so loading fails and callers take their degrade path.
package compress;

public class CompressLoader {

    public static boolean initialize() {
        try {
            System.loadLibrary("taopai-compress");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
