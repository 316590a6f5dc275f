/*
 * Base for scene layers that pair a native node, made by the subclass's createNativeHandle, with a
 * Java-side tree of parent, first/last child and sibling links. Structural edits call native first
 * and change the Java links only when it reports success, which keeps the two trees in step. On a
 * native failure the method returns null via fail. Setters check ensureAlive, which throws once
 * the handle is zero, and then forward to native. Teardown goes through release on a detached
 * root: children are removed and destroyed from the last one backward, then the node's own native
 * object is disposed.
 */
package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.drabelor.tracking.TrackerRegistry;

import app.log.Logger;

/**
 * 表示场景中图层的基类
 */
public abstract class Element {
    /**
     * Native node pointer; zero means disposed, and ensureAlive, release and finalize all test for
     * that.
     */
    public long handle;

    /**
     * 父节点
     */
    public Element parent;

    /**
     * 第一个子节点
     */
    public Element firstChild;
    /**
     * 最后一个子节点
     */
    public Element lastChild;
    /**
     * 相邻的上一个兄弟节点
     */
    public Element previousSibling;
    /**
     * 相邻的下一个兄弟节点
     */
    public Element nextSibling;
    /**
     * 是否显示此节点
     */
    public boolean visible = true;

    public Element() {
        // Calls the overridable createNativeHandle during construction, so subclass field
        // initializers have not yet run when it executes.
        handle = createNativeHandle();
    }

    /**
     * 销毁此节点，将销毁自身及所有子节点
     */
    private void destroy() {
        // Children go first so each is unlinked natively and destroyed before this node's own
        // native object is disposed.
        removeAllChildren();
        disposeNative();
    }

    private void disposeNative() {
        // The value from fail is discarded, so the handle below is zeroed whether or not native
        // dispose succeeded.
        if (!nDispose(handle)) {
            fail();
        }
        handle = 0;
    }

    /**
     * 删除并销毁所有子节点
     */
    public final void removeAllChildren() {
        Element node;
        // Always takes the current tail; removeChild moves lastChild back, so the loop ends when
        // the list is empty, and each destroy recursively empties that child's own subtree.
        while (null != (node = lastChild)) {
            removeChild(node).destroy();
        }
    }

    /**
     * 插入子节点
     * @param element 新节点
     */
    public final Element appendChild(@NonNull Element element) {
        // Both this node and the new child must still hold native handles, otherwise
        // IllegalStateException is thrown.
        ensureAlive();
        element.ensureAlive();

        // An element that already has a parent is unlinked from that parent first, both natively
        // and in its sibling list, before being linked at the end here.
        if (null != element.parent) {
            if (null == element.parent.removeChild(element)) {
                return fail();
            }
        }

        // The native link is made before the Java links change; on failure the element stays
        // detached and null is returned.
        if(!nAppendChild(handle, element.handle)) {
            return fail();
        }
        // With no children the element becomes both first and last; otherwise it is linked after
        // the current tail.
        if (null == firstChild) {
            firstChild = lastChild = element;
        } else {
            lastChild.nextSibling = element;
            element.previousSibling = lastChild;
            lastChild = element;
        }
        element.parent = this;
        return element;
    }

    public final void ensureAlive() {
        if (0 == handle) throw new IllegalStateException();
    }

    @Override
    public void finalize() {
        // Only reports: it logs and sends an error for an element whose handle was never cleared,
        // but does not dispose the native node.
        if (0 != handle) {
            String message = "leaking element " + this;
            Logger.e("Element", message);
            TrackerRegistry.sendError(0, new RuntimeException(message));
        }
    }

    public long getHandle() {
        return handle;
    }

    /**
     * 释放节点
     *
     * 在确认节点已经与所有其它节点解绑后，调用此方法释放资源，如果有子节点，将递归释放
     */
    public void release() {
        // An attached element is only logged and left untouched, so detach it with removeChild
        // first; a zero handle means already released, making repeat calls do nothing.
        if (null != parent) {
            Logger.e("Element", "attempting to release an attached Element");
            return;
        } else {
            if (0 == handle) {
                return;
            } else {
                destroy();
            }
        }
    }

    /**
     * 删除子节点
     *
     * @return 已删除的节点
     */
    public final Element removeChild(@NonNull Element child) {
        ensureAlive();
        child.ensureAlive();

        // Checked before any native call, so passing a foreign element leaves both trees
        // unchanged.
        if (this != child.parent)
            throw new IllegalArgumentException("the element is not a child");

        if(!nRemoveChild(handle, child.handle)) {
            return fail();
        }

        // Joins the neighbours around the child: removing B from A-B-C gives A.nextSibling = C and
        // C.previousSibling = A.
        Element pred = child.previousSibling;
        Element succ = child.nextSibling;
        if (null != pred) {
            pred.nextSibling = succ;
        }
        if (null != succ) {
            succ.previousSibling = pred;
        }
        // If the child was the head or tail, that end moves to its neighbour; removing the only
        // child leaves both ends null.
        if (child == firstChild) {
            firstChild = succ;
            if (null != succ) {
                succ.previousSibling = null;
            }
        }
        if (child == lastChild) {
            lastChild = pred;
            if (null != pred) {
                pred.nextSibling = null;
            }
        }
        // Clearing the child's own links lets it be appended elsewhere or released, since release
        // refuses an element that still has a parent.
        child.parent = null;
        child.nextSibling = null;
        child.previousSibling = null;
        return child;
    }

    /**
     * 设置素材显示的起点
     */
    public void setInPoint(float time) {
        ensureAlive();
        nSetInPoint(handle, time);
    }

    /**
     * 设置素材显示的终点
     */
    public void setOutPoint(float time) {
        ensureAlive();
        nSetOutPoint(handle, time);
    }

    /**
     * 设置位置
     */
    public void setPosition(float x, float y) {
        ensureAlive();
        nSetX(handle, x);
        nSetY(handle, y);
    }

    /**
     * 设置大小
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setSize(float width, float height) {
        ensureAlive();
        nSetWidth(handle, width);
        nSetHeight(handle, height);
    }

    public void setVisible(boolean visible) {
        ensureAlive();
        // Kept in Java so isVisible needs no native call; it is written before the native call.
        this.visible = visible;
        nSetVisible(handle, visible);
    }

    /**
     * Invoked from the Element constructor; its result becomes handle.
     */
    public abstract long createNativeHandle();

    @Nullable
    public Element getFirstChild() {
        return firstChild;
    }

    @Nullable
    public Element getLastChild() {
        return lastChild;
    }

    public Element getNextSibling() {
        return nextSibling;
    }

    public Element getParentNode() {
        return parent;
    }

    public Element getPreviousSibling() {
        return previousSibling;
    }

    public boolean isVisible() {
        return visible;
    }

    private static native boolean nDispose(long nativeInstance);

    private static native boolean nAppendChild(long nativeInstance, long child);

    private static native boolean nRemoveChild(long nativeInstance, long child);

    private static native void nSetInPoint(long nativeInstance, float value);

    private static native void nSetOutPoint(long nativeInstance, float value);

    private static native void nSetWidth(long nativeInstance, float width);

    private static native void nSetHeight(long nativeInstance, float height);

    private static native void nSetX(long nativeInstance, float x);

    private static native void nSetY(long nativeInstance, float y);

    private static native void nSetVisible(long nativeInstance, boolean visible);

    /**
     * Typed null that structural methods return to signal a native failure, whatever their
     * declared return type.
     */
    public static <T> T fail() {
        return null;
    }
}
