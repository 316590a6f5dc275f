/*
 * Receives render snapshots from the composer, exposes layers by class, and supplies the Handler
 * whose thread runs posted content updates and the onContentChanged callbacks.
 */
package editor.composition;

import compositor.Composition;
import compositor.Layer;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.session.Composition0;

public abstract class ContentLayerHost implements Composition {

    public abstract void onContentChanged(@NonNull RenderState state, @Composition0.Content int changeFlags);

    @Nullable
    @Override
    public abstract <T extends Layer> T getLayer(Class<T> cls);

    public abstract Handler getHandler();

}
