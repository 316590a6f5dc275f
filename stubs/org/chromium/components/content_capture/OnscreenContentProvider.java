// Stand-in for the web engine's content-capture provider (org.chromium.components.content_capture.
// OnscreenContentProvider): keeps the view and structure the page's on-screen content would be captured into; no
// renderer captures any here.
package org.chromium.components.content_capture;

import android.content.Context;
import android.view.View;
import android.view.ViewStructure;

public class OnscreenContentProvider {
    private final Context context;
    private final View view;
    private final ViewStructure structure;
    private final Object webContents;

    public OnscreenContentProvider(Context context, View view, ViewStructure structure, Object webContents) {
        this.context = context;
        this.view = view;
        this.structure = structure;
        this.webContents = webContents;
    }
}
