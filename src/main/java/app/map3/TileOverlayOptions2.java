/*
 * Chainable builder for tile overlay options, backed by a TileOverlayOptionsNode from the
 * MapFactory for an SDK context. Cache settings, z-index and the tile source are forwarded only
 * when this.o is non-null, and each setter returns this. A tile source is either a byte provider
 * or a URL provider, and the node has a separate tileProvider method for each. The TileSize
 * overload therefore checks the runtime type and dispatches to the matching typed overload.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import app.map3.TileOverlayOptionsNode.DataTileProvider;
import app.map3.TileOverlayOptionsNode.TileUrlSource;
import map.sdk.MapSDKFactoryProvider;

public class TileOverlayOptions2 extends x_2<TileOverlayOptionsNode> {
    public TileOverlayOptions2(MapSDKContext sdk) {
        super(sdk);
        if (sdk == null) {
            RVLogger.w("RVTileOverlayOptions", "sdk context is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(sdk);
        // With no factory, this.o stays null and every setter becomes a no-op.
        if (factory != null) {
            this.o = factory.newTileOverlayOptions();
        } else {
            this.o = null;
        }
    }

    public TileOverlayOptions2 diskCacheDir(String dir) {
        if (this.o != null) {
            this.o.diskCacheDir(dir);
        }
        return this;
    }

    public TileOverlayOptions2 diskCacheEnabled(boolean enabled) {
        if (this.o != null) {
            this.o.diskCacheEnabled(enabled);
        }
        return this;
    }

    public TileOverlayOptions2 diskCacheSize(int size) {
        if (this.o != null) {
            this.o.diskCacheSize(size);
        }
        return this;
    }

    public TileOverlayOptions2 memCacheSize(int size) {
        if (this.o != null) {
            this.o.memCacheSize(size);
        }
        return this;
    }

    public TileOverlayOptions2 memoryCacheEnabled(boolean enabled) {
        if (this.o != null) {
            this.o.memoryCacheEnabled(enabled);
        }
        return this;
    }

    public TileOverlayOptions2 tileProvider(TileSize size) {
        if (this.o != null) {
            // A null TileSize clears the provider through the DataTileProvider overload. The cast
            // is needed because a bare null would be ambiguous between the node's two tileProvider
            // methods.
            if (size == null) {
                this.o.tileProvider((DataTileProvider) null);
            } else if (size instanceof ByteTileProvider) {
                tileProvider((ByteTileProvider) size);
            } else if (size instanceof UrlTileProvider) {
                tileProvider((UrlTileProvider) size);
            } else {
                // Any other TileSize subclass is logged by class name and ignored, so the node
                // keeps whatever provider it had.
                RVLogger.w("RVTileOverlayOptions", "provider is not found " + size.getClass());
            }
        }
        return this;
    }

    public TileOverlayOptions2 zIndex(float zIndex) {
        if (this.o != null) {
            this.o.zIndex(zIndex);
        }
        return this;
    }

    public TileOverlayOptions2 tileProvider(UrlTileProvider provider) {
        if (this.o != null) {
            if (provider == null) {
                // Here null clears through the TileUrlSource overload, whereas the TileSize
                // overload clears through DataTileProvider.
                this.o.tileProvider((TileUrlSource) null);
            } else {
                // UrlTileProvider implements TileUrlSource, so the provider itself is passed with
                // no adapter.
                this.o.tileProvider(provider);
            }
        }
        return this;
    }

    public TileOverlayOptions2 tileProvider(ByteTileProvider provider) {
        if (this.o != null) {
            if (provider == null) {
                this.o.tileProvider((DataTileProvider) null);
            } else {
                // ByteTileProvider implements DataTileProvider and gets its size methods from
                // TileSize, so it is passed directly.
                this.o.tileProvider(provider);
            }
        }
        return this;
    }
}
