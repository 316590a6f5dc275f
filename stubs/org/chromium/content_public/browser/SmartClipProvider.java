// Stand-in for the web engine's smart-clip interface (org.chromium.content_public.browser.SmartClipProvider): a view
// that can extract the text and html of a screen region and hand the result to a handler.
package org.chromium.content_public.browser;

import android.os.Handler;

public interface SmartClipProvider {
    void extractSmartClipData(int x, int y, int width, int height);

    void setSmartClipResultHandler(Handler resultHandler);
}
