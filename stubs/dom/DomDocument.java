// Stand-in for the media SDK's document interface (dom.DomDocument): the root node and node creation.
package dom;

public interface DomDocument {
    DocumentRoot getDocumentElement();

    <T extends DomNode> T createNode(Class<T> type);

    <T> T getFactory(Class<T> type);

    <T extends DomNode> T adoptNode(T domNode);
}
