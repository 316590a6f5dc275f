// Stand-in for the render engine's provider registry (provider.ProviderRegistry): the one provider the host installs.
package provider;

public class ProviderRegistry {
    /** What the host hands the render engine. */
    public interface Provider {
    }

    private static final ProviderRegistry INSTANCE = new ProviderRegistry();

    private volatile Provider provider;

    public static ProviderRegistry instance() {
        return INSTANCE;
    }

    public Provider getProvider() {
        return provider;
    }

    public void installProvider(Provider provider) {
        this.provider = provider;
    }
}
