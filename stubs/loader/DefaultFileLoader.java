// Stand-in for the image library's default file loader: opens a local image file as a stream
// (through Glide's FileLoader).
package loader;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DefaultFileLoader extends FileLoader<InputStream> {
    public DefaultFileLoader() {
        super(new FileOpener<InputStream>() {
            @Override
            public InputStream open(File file) throws FileNotFoundException {
                return new FileInputStream(file);
            }

            @Override
            public void close(InputStream stream) throws IOException {
                stream.close();
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        });
    }
}
