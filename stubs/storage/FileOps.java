// Stand-in for the storage SDK's file helpers (storage.FileOps): existence check and delete on java.io.File.
package storage;

import java.io.File;

public class FileOps {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
