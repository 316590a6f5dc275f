package font;

/**
 * Where a session's text renderers get the fonts that documents name.
 */
public interface FontRegistrar {
}
