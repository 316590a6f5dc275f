// Stand-in for the Marvel export engine (marvelexport.MarvelExporter, a codec engine): no encoder here, so the
// input is copied to the output path unchanged on a worker thread and the monitor hears progress, then finish or error.
package marvelexport;

import android.content.Context;

import com.alibaba.marvel.java.ExportMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MarvelExporter {

    public void export(Context context, ExportParams params, ExportMonitor monitor) {
        new Thread(() -> {
            try (InputStream in = new FileInputStream(params.inputPath);
                 OutputStream out = new FileOutputStream(new File(params.outputPath))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                monitor.onError(-1, e.getMessage());
                return;
            }
            monitor.onProgress(1f);
            monitor.onFinish(params.outputPath);
        }, "marvel-export").start();
    }
}
