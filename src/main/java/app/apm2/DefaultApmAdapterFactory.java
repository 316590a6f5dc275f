/*
 * Returns a new NoopApmAdapter from both methods; the type argument is ignored.
 */
package app.apm2;

public class DefaultApmAdapterFactory implements ApmAdapterFactory {
    @Override
    public ApmAdapter createApmAdapter() {
        return new NoopApmAdapter();
    }

    @Override
    public ApmAdapter createApmAdapterByType(String type) {
        return createApmAdapter();
    }
}
