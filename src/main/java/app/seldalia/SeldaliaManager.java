/*
 * Process-wide singleton that forwards getSeldalia to the provider given to setReal, answering an
 * empty string while none is set; setReal(null) brings that back.
 */
package app.seldalia;

public class SeldaliaManager implements SeldaliaProvider {
    public SeldaliaProvider provider = null;
    public static final SeldaliaManager INSTANCE = new SeldaliaManager();

    @Override
    public String getSeldalia() {
        return null == provider ? "" : provider.getSeldalia();
    }

    public static SeldaliaManager getInstance() {
        return INSTANCE;
    }

    public void setReal(SeldaliaProvider provider) {
        this.provider = provider;
    }
}
