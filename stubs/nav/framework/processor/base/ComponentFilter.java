// Stand-in for the host app's navigation processor chain: one explicit-component rule of a node.
package nav.framework.processor.base;

public interface ComponentFilter {
    boolean packageNameFilter(String packageName);

    boolean classNameFilter(String className);
}
