// Stand-in for the media SDK's base document node (dom.impl.DefaultNode): a node of the media document tree that
// keeps its parent and ordered children, answers the tree navigation and edits of DomNode, and clones itself
// (a deep clone copies the subtree through Java serialization; the parent link is not part of the copy).
package com.taobao.tixel.dom.impl;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class DefaultNode implements DomNode, Serializable, Cloneable {

    private transient DefaultNode parent;

    private ArrayList<DefaultNode> children = new ArrayList<>();

    public Iterator<DefaultNode> iterator() {
        return new ArrayList<>(children).iterator();
    }

    @Override
    @JSONField(serialize = false)
    public NodeList2<DefaultNode> getChildNodes() {
        final ArrayList<DefaultNode> list = new ArrayList<>(children);
        return new NodeList2<DefaultNode>() {
            @Override
            public int getLength() {
                return list.size();
            }

            @Override
            public DefaultNode item(int index) {
                return index >= 0 && index < list.size() ? list.get(index) : null;
            }

            @Override
            public Iterator<DefaultNode> iterator() {
                return list.iterator();
            }
        };
    }

    @Override
    public boolean hasChildNodes() {
        return !children.isEmpty();
    }

    @Override
    @JSONField(serialize = false)
    public DomNode getParentNode() {
        return parent;
    }

    @Override
    @JSONField(serialize = false)
    public DomNode getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    @Override
    @JSONField(serialize = false)
    public DomNode getLastChild() {
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    @Override
    @JSONField(serialize = false)
    public DomNode getNextSibling() {
        if (parent == null) {
            return null;
        }
        int i = parent.children.indexOf(this);
        return i >= 0 && i + 1 < parent.children.size() ? parent.children.get(i + 1) : null;
    }

    @Override
    @JSONField(serialize = false)
    public DomNode getPreviousSibling() {
        if (parent == null) {
            return null;
        }
        int i = parent.children.indexOf(this);
        return i > 0 ? parent.children.get(i - 1) : null;
    }

    @Override
    public boolean getProperty(int propertyId, UnitFloat output) {
        return false;
    }

    @Override
    public boolean setFloatProperty(int propertyId, float value) {
        return false;
    }

    @Override
    public boolean setIntegerProperty(int propertyId, int value) {
        return false;
    }

    @Override
    public boolean setUnitFloatProperty(int propertyId, float value, int unitType) {
        return false;
    }

    @Override
    public boolean setObjectProperty(int propertyId, Object value) {
        return false;
    }

    @Override
    public DomNode cloneNode(boolean deep) {
        if (deep) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(this);
                }
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                    return (DomNode) in.readObject();
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            DefaultNode copy = (DefaultNode) super.clone();
            copy.parent = null;
            copy.children = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DomNode insertBefore(DomNode newChild, DomNode refChild) {
        DefaultNode node = attach(newChild);
        int i = refChild == null ? -1 : children.indexOf(refChild);
        if (i < 0) {
            children.add(node);
        } else {
            children.add(i, node);
        }
        return newChild;
    }

    @Override
    public void appendChild(DomNode newChild) {
        children.add(attach(newChild));
    }

    @Override
    public void removeChild(DomNode oldChild) {
        if (children.remove(oldChild)) {
            ((DefaultNode) oldChild).parent = null;
        }
    }

    @Override
    public DomNode replaceChild(DomNode newChild, DomNode oldChild) {
        int i = children.indexOf(oldChild);
        if (i < 0) {
            return null;
        }
        DefaultNode node = attach(newChild);
        i = children.indexOf(oldChild);
        children.set(i, node);
        ((DefaultNode) oldChild).parent = null;
        return oldChild;
    }

    private DefaultNode attach(DomNode child) {
        DefaultNode node = (DefaultNode) child;
        if (node.parent != null) {
            node.parent.removeChild(node);
        }
        node.parent = this;
        return node;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (DefaultNode child : children) {
            child.parent = this;
        }
    }
}
