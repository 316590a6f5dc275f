/*
 * Loads shader source text by name from the app's assets through AssetLoader, resolving every name
 * under one fixed folder. Read failures surface as IOException.
 */
package render.gl;

import android.content.res.AssetManager;

import java.io.IOException;

import app.asset.AssetLoader;

public class ShaderLoader {
    public final AssetManager assets;

    public ShaderLoader(AssetManager assets) {
        this.assets = assets;
    }

    public String getShaderSource(String name) throws IOException {
        // Names resolve under this asset folder, e.g. "a.vsh" becomes drabelor/stage/shader/a.vsh.
        String path = "drabelor/stage/shader/" + name;
        return AssetLoader.getString(this.assets, path);
    }
}
