// Stand-in for the media SDK's child-node list (dom.NodeList2): iterable, with its length and indexed access.
package dom;

public interface NodeList2<T> extends Iterable<T> {
    int getLength();

    T item(int index);
}
