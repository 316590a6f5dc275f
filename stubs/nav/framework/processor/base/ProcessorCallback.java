// Stand-in for the host app's navigation processor chain: the callback through which a node answers the chain.
package nav.framework.processor.base;

public interface ProcessorCallback {
}
