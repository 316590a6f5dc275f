package source;

import java.util.function.Function;

/**
 * A configuration source made of several: a key's value is the first non-null value the sources
 * give, asked in order.
 */
public class JointSource implements Function<String, String> {
    public final Function<String, String>[] sources;

    public JointSource(Function<String, String>[] sources) {
        this.sources = sources;
    }

    @Override
    public String apply(String key) {
        for (Function<String, String> source : sources) {
            final String value = source.apply(key);
            if (null != value) {
                return value;
            }
        }
        return null;
    }
}
