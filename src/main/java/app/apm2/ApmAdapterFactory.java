/*
 * Creates ApmAdapter instances, either plainly or chosen by a type string.
 */
package app.apm2;

public interface ApmAdapterFactory {
    ApmAdapter createApmAdapter();

    ApmAdapter createApmAdapterByType(String type);
}
