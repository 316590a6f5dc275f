/*
 * Returns the loader passed to with(), or a DefaultFileLoader created on the first build() when
 * none was given. build() is synchronized so concurrent callers share one instance.
 */
package app.builder;

import rx.util.Preconditions2;
import loader.DefaultFileLoader;
import com.bumptech.glide.load.model.FileLoader;

/**
 *
 * 文件加载构建器
 *
 */
public class FileLoaderBuilder implements Builder<FileLoader> {
    public boolean built;
    public FileLoader loader;

    @Override
    public synchronized FileLoader build() {
        if (built) {
            return loader;
        }
        built = true;
        if (loader == null) {
            loader = new DefaultFileLoader();
        }
        return loader;
    }

    @Override
    public FileLoaderBuilder with(FileLoader loader) {
        // Fails the state check once build() has run.
        Preconditions2.checkState(!built, "FileLoaderBuilder has been built, not allow with() now");
        this.loader = loader;
        return this;
    }
}
