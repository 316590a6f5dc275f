// Stand-in for the media SDK's mask list (dom.MaskList): the drawings that mask a drawing node.
package dom;

public interface MaskList<T> extends NodeList2<T> {
}
