package common;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the video merge: a file's size, and copying an opened media file to a file. */
public class FileUtil {

    /** Size in bytes of the file at path; 0 when there is none. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** Copies the whole content behind pfd into target (replacing it) and closes pfd. */
    public static void copy(ParcelFileDescriptor pfd, File target) throws IOException {
        try (InputStream in = new FileInputStream(pfd.getFileDescriptor());
             OutputStream out = new FileOutputStream(target)) {
            ioutil.IoUtils.copy(in, out);
        } finally {
            pfd.close();
        }
    }
}
