/*
 * Holds an HttpGlideUrlLoader given through with() and hands it out on build(); once build has
 * run, the check in with() rejects further changes.
 */
package app.builder;

import rx.util.Preconditions2;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

/**
 *
 * 网络加载构建器
 *
 */
public class HttpLoaderBuilder implements Builder<HttpGlideUrlLoader> {
    public boolean built;
    public HttpGlideUrlLoader loader;

    @Override
    public synchronized HttpGlideUrlLoader build() {
        // Later calls return the one handed out by the first build.
        built = true;
        // Null when with() was never called.
        return loader;
    }

    @Override
    public HttpLoaderBuilder with(HttpGlideUrlLoader loader) {
        Preconditions2.checkState(!built, "HttpLoaderBuilder has been built, not allow with() now");
        this.loader = loader;
        return this;
    }
}
