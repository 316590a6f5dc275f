// Stand-in for the Falco tracing SDK's string tag key (tracing.StringTag).
package tracing;

public class StringTag {
    public final String key;

    public StringTag(String key) {
        this.key = key;
    }
}
