// Stand-in for the media SDK's element node (dom.DocumentRoot): a document node that can be the root of a document
// or of one of its parts (tracks, drawing elements).
package dom;

public interface DocumentRoot extends DomNode {
}
