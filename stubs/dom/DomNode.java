// Stand-in for the media SDK's document node interface (dom.DomNode): tree navigation, edits and typed properties of a node.
package dom;

import com.taobao.tixel.dom.value.UnitFloat;

public interface DomNode {
    DomNode getNextSibling();

    DomNode getPreviousSibling();

    NodeList2<? extends DomNode> getChildNodes();

    boolean hasChildNodes();

    DomNode getParentNode();

    DomNode getFirstChild();

    DomNode getLastChild();

    boolean getProperty(int propertyId, UnitFloat output);

    boolean setFloatProperty(int propertyId, float value);

    boolean setIntegerProperty(int propertyId, int value);

    boolean setUnitFloatProperty(int propertyId, float value, int unitType);

    boolean setObjectProperty(int propertyId, Object value);

    DomNode cloneNode(boolean deep);

    DomNode insertBefore(DomNode newChild, DomNode refChild);

    void appendChild(DomNode newChild);

    void removeChild(DomNode oldChild);

    DomNode replaceChild(DomNode newChild, DomNode oldChild);
}
