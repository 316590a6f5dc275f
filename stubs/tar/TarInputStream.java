// Stand-in for the tar reader the mini-app package parser takes (tar.TarInputStream): Commons Compress's tar stream.
package tar;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.InputStream;

public class TarInputStream extends TarArchiveInputStream {
    public TarInputStream(InputStream in) {
        super(in);
    }
}
