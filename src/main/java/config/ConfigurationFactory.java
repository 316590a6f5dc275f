package config;

import java.util.Map;
import java.util.function.Function;

import app.export2.SessionConfig;

/**
 * Makes the settings of a session from its description: a key the description holds as a string
 * takes that value, any other key is read from the source.
 */
public class ConfigurationFactory implements Function<Map<String, Object>, SessionConfig> {
    public final Function<String, String> source;

    public ConfigurationFactory(Function<String, String> source) {
        this.source = source;
    }

    @Override
    public SessionConfig apply(Map<String, Object> description) {
        return new SessionConfig(key -> {
            final Object value = null == description ? null : description.get(key);
            return value instanceof String ? (String) value : source.apply(key);
        });
    }
}
