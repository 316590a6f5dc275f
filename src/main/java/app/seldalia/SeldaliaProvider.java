package app.seldalia;

/**
 * Supplies the seldalia string. SeldaliaManager forwards to one of these once it is set through setReal.
 */
public interface SeldaliaProvider {
    String getSeldalia();
}
