/*
 * Maps a URL to an integer resource-type code. Hosts that StrategyUtils reports as ACCS get 1.
 * Otherwise the extension from UrlUtils.trySolveFileExtFromURL is looked up in a static table that
 * is filled once and only read afterwards.
 */
package anet.channel.util;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import anet.channel.strategy.StrategyUtils;

public class UrlFileTypes {

    // file extension -> resource type
    private static Map<String, Integer> extensionTypes = new HashMap<String, Integer>();

    static {
        // Codes by group are 3 for pages, 4 for stylesheets and scripts, 5 for json, 6 for images
        // and 9 for archives. Keys are matched case-sensitively, so "PNG" falls through to the
        // default.
        extensionTypes.put("html", 3);
        extensionTypes.put("htm", 3);

        extensionTypes.put("css", 4);
        extensionTypes.put("js", 4);

        extensionTypes.put("json", 5);

        extensionTypes.put("webp", 6);
        extensionTypes.put("png", 6);
        extensionTypes.put("jpg", 6);

        extensionTypes.put("zip", 9);
        extensionTypes.put("bin", 9);
    }

    public static int lookup(URL url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null!");
        }

        // 7 is kept for extensions not in the table. For example, ".../a.mp4" gives 7 and
        // ".../a.css" gives 4.
        int result = 7;
        if (StrategyUtils.isACCSHost(url.getHost())) {
            result = 1;
        } else {
            String ext = UrlUtils.trySolveFileExtFromURL(url);

            if (ext == null) {
                // A URL with no extension gets 6, the same code as the image extensions.
                result = 6;
            } else {
                Integer value = extensionTypes.get(ext);
                if (value != null) {
                    result = value;
                }
            }
        }
        return result;
    }
}
