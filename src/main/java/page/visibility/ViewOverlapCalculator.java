/*
 * Measures what fraction of a parent view's on-screen rectangle is covered by the union of child
 * rects. It sweeps a line along x and keeps a lazily built segment tree over y. Each child rect,
 * padded by paddingPx and clipped to the parent, becomes an opening Edge and a closing Edge. The
 * edges are sorted by x, and between consecutive x positions the tree's covered y-length is
 * multiplied by the x distance. Edges come from a static pool and are returned after each
 * calculate.
 */
package page.visibility;

import android.view.View;

import com.taobao.kepler.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ViewOverlapCalculator {
    /**
     * Grows every child rect on all sides, so siblings less than twice this distance apart merge
     * into one covered area.
     */
    public final int paddingPx;

    public ViewOverlapCalculator(int paddingPx) {
        this.paddingPx = paddingPx;
    }

    /**
     * x = 子view左边界 - padding，side 0
     * x = 子view右边界 + padding，side 1
     */
    public final List<Edge> createEdges(int newTop, int newBottom, int left, int right, List<ViewRect> subList) {
        // Rects that miss the parent even after padding produce no edges. Rects that only touch
        // the parent's border still produce a pair.
        List<Edge> edges = new ArrayList<>();
        // 处理子view的sides
        for (ViewRect rect : subList) {
            // Padded vertical span clipped to the parent; e.g. a rect at 100..200 with 30px
            // padding inside a parent at 0..1000 spans 70..230.
            int subTop = Math.max(newTop, rect.top - paddingPx);
            int subBottom = Math.min(newBottom, rect.bottom + paddingPx);
            if (subTop <= subBottom && rect.left - paddingPx <= right && rect.right + paddingPx >= left) {
                // 子view左边界
                int stubStart = rect.left - paddingPx >= left ? rect.left - paddingPx : left;
                Edge startEdge = Edge.obtainEdge(stubStart, subTop, subBottom);
                startEdge.side = 0;
                // 子view右边界
                int subEnd = rect.right + paddingPx <= right ? rect.right + paddingPx : right;
                Edge endEdge = Edge.obtainEdge(subEnd, subTop, subBottom);
                endEdge.side = 1;
                edges.add(startEdge);
                edges.add(endEdge);
            }
        }
        return edges;
    }

    /**
     * Adds or removes one edge's y interval. A node the edge fully spans changes its own count and
     * pushes the change into any existing children. A partially spanned node creates children
     * lazily and then takes the smaller child count as its own. Every node then recomputes
     * coveredLength from its count or from its children.
     */
    public final void updateSegment(SegmentNode node, Edge edge, boolean add) {
        if (edge.start <= node.start && edge.end >= node.end) {
            if (add) {
                node.coverCount++;
            } else {
                node.coverCount--;
            }
            if (node.leftChild != null) {
                updateSegment(node.leftChild, edge, add);
            }
            if (node.rightChild != null) {
                updateSegment(node.rightChild, edge, add);
            }
            if (node.coverCount > 0) {
                // Lengths are inclusive, so a node spanning 0..9 covers 10 units.
                node.coveredLength = node.end - node.start + 1;
            } else {
                node.coveredLength = 0;
                if (node.leftChild != null) {
                    node.coveredLength += node.leftChild.coveredLength;
                }
                if (node.rightChild != null) {
                    node.coveredLength += node.rightChild.coveredLength;
                }
            }

        } else {
            int mid = (node.start + node.end) / 2;
            if (mid >= edge.start) {
                if (node.leftChild == null) {
                    // A new child inherits the parent's count, so coverage recorded before the
                    // split is not lost.
                    node.leftChild = new SegmentNode(node.coverCount, node.start, mid);
                }
                updateSegment(node.leftChild, edge, add);
            }
            if (mid < edge.end) {
                if (node.rightChild == null) {
                    node.rightChild = new SegmentNode(node.coverCount, mid + 1, node.end);
                }
                updateSegment(node.rightChild, edge, add);
            }
            node.coverCount = minChildCount(node);
            if (node.coverCount > 0) {
                node.coveredLength = node.end - node.start + 1;
            } else {
                node.coveredLength = 0;
                if (node.leftChild != null) {
                    node.coveredLength += node.leftChild.coveredLength;
                }
                if (node.rightChild != null) {
                    node.coveredLength += node.rightChild.coveredLength;
                }
            }
        }
    }

    /**
     * A missing child stands in with the node's own count.
     */
    public final int minChildCount(SegmentNode node) {
        int minCount;
        if (node.leftChild == null) {
            minCount = node.coverCount;
        } else {
            minCount = node.leftChild.coverCount;
        }
        if (node.rightChild == null) {
            minCount = Math.min(minCount, node.coverCount);
        } else {
            minCount = Math.min(minCount, node.rightChild.coverCount);
        }
        return minCount;
    }

    public float calculate(View view, List<ViewRect> subList, View pageRootView) {
        if (subList == null || subList.size() == 0) {
            return 0;
        }
        // 父容器：新的 top 和 bottom
        int[] location = ViewUtils.getAbsLocationInWindow(view, pageRootView);
        // The parent's bounds are clipped to the screen; e.g. a 500px-tall parent at y = -100
        // keeps only 0..400.
        int newTop = Math.max(0, location[1]);
        int newBottom = Math.min(ViewUtils.screenHeight, location[1] + view.getHeight());
        int left = Math.max(0, location[0]);
        int right = Math.min(ViewUtils.screenWidth, location[0] + view.getWidth());
        int totalArea = (newBottom - newTop > 0 ? newBottom - newTop : 0) * (right - left > 0 ? right - left : 0);
        if (totalArea == 0) {
            return 0;
        }
        List<Edge> edges = createEdges(newTop, newBottom, left, right, subList);
        if (edges.size() == 0) {
            return 0;
        }
        // Edges must be in x order, with openings before closings at equal x, for the sweep to
        // accumulate area correctly.
        Collections.sort(edges, new EdgeComparator());
        float ratio = computeCoveredLength(newTop, newBottom, edges) * 1.0f / totalArea;
        for (Edge edge : edges) {
            if (edge != null) {
                Edge.recycleEdge(edge);
            }
        }
        return ratio;
    }

    /**
     * lastX starts at 0, and the root starts uncovered, so the span before the first edge adds no
     * area.
     */
    public final int computeCoveredLength(int newTop, int newBottom, List<Edge> edges) {
        // 创建根节点
        SegmentNode root = new SegmentNode(0, newTop, newBottom);
        int lastX = 0;
        int coveredArea = 0;
        // 逐步插入线段并计算
        for (Edge edge : edges) {
            // The strip between the previous x and this edge uses the coverage from before this
            // edge is applied.
            if (edge.x > lastX) {
                if (root.coveredLength > 1) {
                    // 计算覆盖区域的面积
                    coveredArea += (edge.x - lastX) * (root.coveredLength - 1);
                }
                lastX = edge.x;
            }
            // Side 0 edges open coverage and side 1 edges close it.
            updateSegment(root, edge, edge.side == 0 ? ADD_EDGE : REMOVE_EDGE);
        }
        return coveredArea;
    }

    public static final boolean ADD_EDGE = true;

    public static final boolean REMOVE_EDGE = false;

    /**
     * side is 0 for the padded left boundary and 1 for the padded right boundary.
     */
    public static class Edge {
        public int x;
        public int start;
        public int end;
        public int side;

        /**
         * Static pool shared across all instances, keeping at most 100 spare edges.
         */
        public static Queue<Edge> pool = new LinkedList<>();

        public static Edge obtain(int x, int start, int end) {
            Edge edge = pool.poll();
            if (edge == null) {
                edge = new Edge();
            }
            edge.x = x;
            edge.start = start;
            edge.end = end;
            return edge;
        }

        /**
         * Fields are not reset here; obtain overwrites x, start and end, and createEdges always
         * sets side.
         */
        public final void recycle() {
            if (pool.size() < 100) {
                pool.add(this);
            }
        }

        public static void recycleEdge(Edge rect) {
            rect.recycle();
        }

        public static Edge obtainEdge(int x, int start, int end) {
            return obtain(x, start, end);
        }
    }

    /**
     * coverCount is how many open edges span the whole node, and coveredLength is the inclusive
     * y-length currently covered beneath it.
     */
    public static class SegmentNode {
        public int coverCount;
        public int coveredLength;
        public int start, end;
        public SegmentNode leftChild = null;
        public SegmentNode rightChild = null;

        public SegmentNode(int coverCount, int start, int end) {
            // A node created under a covered parent starts fully covered.
            if (coverCount > 0) {
                this.coveredLength = end - start + 1;
            }
            this.coverCount = coverCount;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Sorts by x, with opening edges placed before closing edges at the same x.
     */
    public static class EdgeComparator implements Comparator<Edge> {

        @Override
        public int compare(Edge o1, Edge o2) {
            if (o1.x < o2.x) {  // 确保 x 较小的在左边
                return -1;
            } else if (o1.x == o2.x) {  // x 相同时，确保左边界在右边界之前
                if (o1.side == o2.side) {
                    return 0;
                } else {
                    if (o1.side == 0) {
                        return -1;
                    }
                }

            }
            // Also reached when o1 is a closing edge and o2 an opening edge at the same x.
            return 1;  // x 较大的在右边
        }
    }
}
