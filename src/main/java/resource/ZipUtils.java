package resource;

import app.zip.ZipUtils2;

/**
 * Unpacks a downloaded service archive into its directory (target first, archive second).
 */
public class ZipUtils {
    public static boolean unZipFile(String targetDir, String zipPath) {
        return ZipUtils2.unZip(zipPath, targetDir);
    }
}
