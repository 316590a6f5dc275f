package typeface;

import font.FontRegistrar;

/**
 * Resolves the typefaces that text tracks name, for the stages that draw them.
 */
public interface TypefaceResolver extends FontRegistrar {
}
