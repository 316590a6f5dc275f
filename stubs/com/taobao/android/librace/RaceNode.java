// Stand-in for the render engine SDK's scene node (com.taobao.android.librace.RaceNode): a plain
// node tree that keeps its children and draws nothing.
package com.taobao.android.librace;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles here come from a static counter starting at 1, and every setter body is empty.
 */
public class RaceNode {
    private static long nextHandle = 1;

    private final long handle = nextHandle++;
    private final List<RaceNode> children = new ArrayList<>();

    public long getHandle() {
        return handle;
    }

    public RaceNode createChild() {
        RaceNode child = new RaceNode();
        children.add(child);
        return child;
    }

    public RaceNode getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public List<RaceNode> getChildren() {
        return children;
    }

    public void setInputTexture(int textureId, int width, int height, boolean oes) {
    }

    public void setZorder(int zorder) {
    }

    public void setScale(float x, float y) {
    }

    public void setPosition(float x, float y) {
    }

    public void setVisiable(boolean visible) {
    }

    public void setActive(boolean active) {
    }
}
