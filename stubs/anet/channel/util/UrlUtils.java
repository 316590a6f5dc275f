// Stand-in for the network channel SDK's URL helpers (anet.channel.util.UrlUtils): the file extension of
// a URL's path, lower case, or null when the last path segment has none.
package anet.channel.util;

import java.net.URL;
import java.util.Locale;

public class UrlUtils {
    public static String trySolveFileExtFromURL(URL url) {
        if (url == null) {
            return null;
        }
        String path = url.getPath();
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return null;
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
