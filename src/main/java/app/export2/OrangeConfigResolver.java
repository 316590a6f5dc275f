/*
 * Looks up each key in OrangeConfig under the namespace fixed at construction, passing null as the
 * default; the no-argument constructor uses OrangeConfig.getInstance() and DEFAULT_NAMESPACE.
 */
package app.export2;

import com.taobao.orange.OrangeConfig;

import app.util.ValueMapper;

/**
 * Reads keys from one config namespace, "drabelor" by default.
 */
public class OrangeConfigResolver implements ValueMapper<String, String> {
    public final static String DEFAULT_NAMESPACE = "drabelor";

    public final OrangeConfig config;
    public final String namespace;

    public OrangeConfigResolver(OrangeConfig config, String namespace) {
        this.config = config;
        this.namespace = namespace;
    }

    public OrangeConfigResolver(OrangeConfig config) {
        this(config, DEFAULT_NAMESPACE);
    }

    public OrangeConfigResolver() {
        this(OrangeConfig.getInstance());
    }

    @Override
    public String apply(String key) {
        // Every lookup reads the config directly; nothing is cached here.
        return config.getConfig(namespace, key, null);
    }
}
