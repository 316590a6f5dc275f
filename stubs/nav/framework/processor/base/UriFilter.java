// Stand-in for the host app's navigation processor chain: one URI rule of a node (scheme, host, path, query).
package nav.framework.processor.base;

import android.net.Uri;

public interface UriFilter {
    boolean schemeFilter(String scheme);

    boolean hostFilter(String host);

    boolean pathFilter(String path);

    boolean queryFilter(Uri uri);
}
