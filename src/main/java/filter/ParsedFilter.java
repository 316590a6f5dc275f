package filter;

/**
 * A filter material read from its folder: the format says how its files are laid out
 * (1 = zip format with a colour table named in config.json; others = MAI format).
 */
public interface ParsedFilter {
    int getMaterialFormat();
}
