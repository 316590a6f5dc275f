// Stand-in for the host app's navigation processor chain: the context the chain hands to each node.
package nav.framework.processor.base;

public class ProcessorContext {
}
