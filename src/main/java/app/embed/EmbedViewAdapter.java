/*
 * Adapts a view and an engine embed view to the webview IEmbedView interface. getView returns the
 * stored view, and getSnapShot delegates to the engine's getSnapshot.
 */
package app.embed;

import android.graphics.Bitmap;
import android.view.View;

import com.uc.webview.export.extension.IEmbedView;

public class EmbedViewAdapter implements IEmbedView {
    public View view;
    public com.alibaba.talrenor.engine.api.embedview.IEmbedView embedView;

    public EmbedViewAdapter(View view, com.alibaba.talrenor.engine.api.embedview.IEmbedView embedView) {
        this.view = view;
        this.embedView = embedView;
    }

    @Override
    public Bitmap getSnapShot() {
        return embedView.getSnapshot();
    }

    @Override
    public View getView() {
        return view;
    }
}
