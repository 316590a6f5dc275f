// Stand-in for the media SDK's child-node list (dom.NodeList2): iterable, with its length.
package dom;

public interface NodeList2<T> extends Iterable<T> {
    int getLength();
}
