// Stand-in for the image loader's custom-scheme handler (scheme.SchemeHandler): says whether it serves a
// URL and answers it with bytes.
package scheme;

import java.io.IOException;

import response.ByteArrayResponse;

public interface SchemeHandler {
    boolean isSupported(String url);

    ByteArrayResponse handleScheme(String url) throws IOException;
}
