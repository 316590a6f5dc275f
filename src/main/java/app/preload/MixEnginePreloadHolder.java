/*
 * Holds one preload resource in a globally shared volatile field.
 */
package app.preload;

/**
 * 服务加载页面资源持有
 */
public class MixEnginePreloadHolder {
    public static volatile PreloadResource mixEnginePreloadResource;
}
