// Stand-in for the video SDK's native compression library loader (compress.CompressLoader): the media library is a device
// engine that is not here; its natives (render stage, 2D draw, GL device) answer as plain stand-ins under the host, so
// the library counts as loaded and callers run their normal path.
package compress;

public class CompressLoader {

    public static boolean initialize() {
        return true;
    }
}
