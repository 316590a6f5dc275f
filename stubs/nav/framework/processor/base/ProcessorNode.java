// Stand-in for the host app's navigation processor chain (a node of the chain that intercepts a
// navigation intent). The host program that runs the chain is not part of this tree; a node here only
// decides through filter() whether it takes an intent.
package nav.framework.processor.base;

import android.content.Intent;
import android.net.Uri;

public abstract class ProcessorNode {

    protected final ProcessorContext mContext;

    public ProcessorNode(ProcessorContext context) {
        mContext = context;
    }

    /** True when this node takes the intent. */
    public abstract boolean filter(Intent intent, ProcessorCallback callback);

    /** Whether a URI without a scheme ("//host/path") is read as http before it is filtered. */
    public boolean addSchemaWhenDeficiency() {
        return false;
    }

    /** The intent's URI as the filters see it: null stays null; a scheme-less URI gets http when the node asks. */
    protected Uri getUriCompat(Uri uri) {
        if (uri == null || uri.getScheme() != null || !addSchemaWhenDeficiency()) {
            return uri;
        }
        String uriString = uri.toString();
        return Uri.parse("http:" + (uriString.startsWith("//") ? uriString : "//" + uriString));
    }
}
