/*
 * Singleton factory that passes each create call to a replaceable delegate, which starts as
 * DefaultApmAdapterFactory. setFactory changes the delegate only for later calls, so adapters
 * created earlier stay as they are.
 */
package app.apm2;

public class ApmAdapterRegistry implements ApmAdapterFactory {
    public static final ApmAdapterRegistry INSTANCE = new ApmAdapterRegistry();
    public ApmAdapterFactory delegate = new DefaultApmAdapterFactory();

    public static ApmAdapterRegistry instance() {
        return INSTANCE;
    }

    @Override
    public ApmAdapter createApmAdapter() {
        return delegate.createApmAdapter();
    }

    @Override
    public ApmAdapter createApmAdapterByType(String type) {
        return delegate.createApmAdapterByType(type);
    }

    public void setFactory(ApmAdapterFactory factory) {
        this.delegate = factory;
    }
}
