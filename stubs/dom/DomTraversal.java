// Stand-in for the media SDK's document traversal helper (dom.DomTraversal): walks a node's subtree.
package dom;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DomTraversal {

    private DomTraversal() {
    }

    /** The node itself first, then each child's subtree in child order. */
    public static Iterator<DomNode> newDepthFirstPreorder(DomNode root) {
        final Deque<DomNode> stack = new ArrayDeque<>();
        if (root != null) {
            stack.push(root);
        }
        return new Iterator<DomNode>() {
            @Override
            public boolean hasNext() {
                return !stack.isEmpty();
            }

            @Override
            public DomNode next() {
                if (stack.isEmpty()) {
                    throw new NoSuchElementException();
                }
                DomNode node = stack.pop();
                for (DomNode child = node.getLastChild(); child != null; child = child.getPreviousSibling()) {
                    stack.push(child);
                }
                return node;
            }
        };
    }
}
