/*
 * Estimates page visibility by projecting valid view rects onto the x and y axes and measuring how
 * much of each axis their union covers. ViewInspector splits the tree into valid and blocking
 * rects, and each set becomes start/end ranges sorted by start. Blockers are merged into disjoint
 * ranges, and when countOverlap is set, the blocker length inside each valid run is subtracted.
 * Each axis is divided by the screen size, and the two are combined into a score of at most 0.8.
 * Range2 objects come from a shared static pool, and the four range lists are emptied at the end
 * of calculate.
 */
package page.visibility;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import com.taobao.kepler.utils.ViewUtils;

/**
 * 按水平和垂直方向上有效区间的覆盖长度计算页面可见占比
 */
public class ShadowCalculator implements Calculator {
    public final View view;
    public final View anchorView;
    /**
     * Working buffers filled by buildRanges and emptied by recycleAll at the end of each
     * calculate.
     */
    public final List<Range2> horizontalRanges = new ArrayList<>();
    public final List<Range2> verticalRanges = new ArrayList<>();
    public final List<Range2> horizontalBlockers = new ArrayList<>();
    public final List<Range2> verticalBlockers = new ArrayList<>();
    /**
     * When false, countCoveredBetween returns 0, so blockers never reduce the covered length.
     */
    public final boolean countOverlap;

    public ShadowCalculator(View view, View anchorView, boolean countOverlap) {
        this.view = view;
        this.anchorView = anchorView;
        this.countOverlap = countOverlap;
    }

    /**
     * Sweeps ranges sorted by start, merging overlapping ones into runs; each finished run adds
     * its length minus the blocked length inside it. Example: [0,10],[5,20],[30,40] with no
     * blockers gives runs 0-20 and 30-40, for a total of 30. A range starting exactly where the
     * run ends opens a new run, and an empty list returns 0.
     */
    public final int computeCoveredLength(List<Range2> rangeList, List<Range2> blockList, boolean countOverlap) {
        int areaSum = 0;
        int maxLength = 0;
        int topPosition = 0;
        int topStackHeight = 0;
        for (int i = 0; i < rangeList.size(); i++) {
            Range2 range = rangeList.get(i);
            if (topStackHeight <= range.start) {
                //栈空或者起点比栈顶高度高，说明是新的起点，前面叠加已经结束
                //原栈有一个区间，需要确保与遮挡区间不重叠
                areaSum += (maxLength - countCoveredBetween(topPosition, topStackHeight, blockList, countOverlap));
                //清空栈，压入当前层数据
                topPosition = range.start;
                topStackHeight = range.end;
                maxLength = topStackHeight - topPosition;
                continue;
            }
            if (topStackHeight >= range.end) {
                //新的区间被已有区间包含，可以忽略
                continue;
            }
            //新的区间有部分相交，求出当前区间总长度
            maxLength = range.end - topPosition;
            topStackHeight = range.end;
        }
        return areaSum + (maxLength - countCoveredBetween(topPosition, topStackHeight, blockList, countOverlap));
    }

    /**
     * Sums the overlap of [left,right] with each blocker. It relies on blockList being sorted and
     * disjoint, so the loop can stop at the first blocker beyond right. Example: run 0-100 with
     * blockers 20-30 and 90-120 gives 10 + 10 = 20.
     */
    public final int countCoveredBetween(int left, int right, List<Range2> blockList, boolean countOverlap) {
        int coveredLength = 0;
        if (!countOverlap) {
            return coveredLength;
        }
        if (blockList == null) {
            return coveredLength;
        }
        for (Range2 range : blockList) {
            if (range.end < left) continue;
            if (right < range.start) break;
            int overlapLeft = Math.max(range.start, left);
            coveredLength += Math.min(range.end, right) - overlapLeft;
        }
        return coveredLength;
    }

    /**
     * Collections.sort is stable and compareTo looks only at start, so ranges with equal starts
     * keep their insertion order.
     */
    public final void buildRanges(List<ViewRect> rectList, List<Range2> horizontalRanges, List<Range2> verticalRanges) {
        if (rectList == null) {
            return;
        }
        for (ViewRect r : rectList) {
            Range2 range1 = Range2.obtain(r.left, r.right);
            Range2 range2 = Range2.obtain(r.top, r.bottom);
            horizontalRanges.add(range1);
            verticalRanges.add(range2);
        }
        Collections.sort(horizontalRanges);
        Collections.sort(verticalRanges);
    }

    @Override
    public VisibilityResult calculate() {
        ViewInspector viewInfo = new ViewInspector(view, anchorView);
        List<ViewRect> valid_view = new ArrayList<>();
        List<ViewRect> blocked_view = new ArrayList<>();
        viewInfo.collectAssorted(valid_view, blocked_view);
        View pageRootView = viewInfo.getRootView();

        buildRanges(valid_view, horizontalRanges, verticalRanges);
        buildRanges(blocked_view, horizontalBlockers, verticalBlockers);

        // Blockers are merged first, so overlapping blockers are not subtracted twice.
        List<Range2> horizontalCombine = mergeRanges(horizontalBlockers);
        List<Range2> verticalCombine = mergeRanges(verticalBlockers);

        float ratioX = computeCoveredLength(horizontalRanges, horizontalCombine, countOverlap);
        float ratioY = computeCoveredLength(verticalRanges, verticalCombine, countOverlap);

        // Normalises the pixel lengths by screen width and height, e.g. 540px covered on a
        // 1080px-wide screen gives 0.5.
        ratioX = ratioX / ViewUtils.screenWidth;
        ratioY = ratioY / ViewUtils.screenHeight;
        //资源回收
        recycleAll(valid_view, horizontalRanges, verticalRanges);
        recycleAll(blocked_view, horizontalBlockers, verticalBlockers);
        recycleRanges(horizontalCombine);
        recycleRanges(verticalCombine);

        viewInfo.releaseRes();

        // X saturates above 0.6 and Y above 0.8, so ratioX 0.5 and ratioY 0.9 give 0.25 + 0.4 =
        // 0.65, and the score never exceeds 0.8.
        float result = (ratioX > 0.6f ? 0.4f : ratioX * 0.5f) + (ratioY > 0.8f ? 0.4f : ratioY * 0.5f);
        // The page root is reported only when ViewInspector returns a root other than anchorView.
        return new VisibilityResult(ShadowCalculator.class, result, viewInfo.isEditFocus(), viewInfo.getMasterView(), pageRootView != anchorView ? pageRootView : null);
    }

    /**
     * Collapses ranges sorted by start into disjoint ones. Any non-empty input first emits a
     * zero-width [0,0] entry, which subtracts nothing later. Example: [5,15],[10,25],[30,40]
     * becomes [0,0],[5,25],[30,40]; touching ranges such as [0,10],[10,20] stay separate.
     */
    public final List<Range2> mergeRanges(List<Range2> ranges) {
        List<Range2> merge = new ArrayList<>();
        int barStart = 0;//当前最左侧高度
        int barEnd = 0;//当前最右侧高度
        for (int i = 0; i < ranges.size(); i++) {
            Range2 range = ranges.get(i);
            if (barEnd <= range.start) {
                //栈空或者起点比栈顶高度高，说明是新的起点，前面叠加已经结束
                //原栈有一个区间，保存在总结果中
                merge.add(Range2.obtain(barStart, barEnd));
                //清空栈，压入当前层数据
                barStart = range.start;
                barEnd = range.end;
                continue;
            }
            if (barEnd >= range.end) {
                //新的区间被已有区间包含
                continue;
            }
            //新的区间有部分相交，相交部分的区间丢弃，更新高度
            barEnd = range.end;
        }
        // The final run is dropped only when it has zero width, which is also how an empty input
        // yields an empty list.
        if (barStart != barEnd) {
            merge.add(Range2.obtain(barStart, barEnd));//将剩余部分保存在总结果中
        }
        return merge;
    }

    /**
     * Each range is returned to the pool, and then the list is cleared so no pooled object stays
     * reachable from it.
     */
    public final void recycleRanges(List<Range2> list) {
        if (null != list) {
            for (Range2 range : list) {
                range.recycle();
            }
            list.clear();
        }
    }

    public final void recycleAll(List<ViewRect> rects, List<Range2> horizontal, List<Range2> vertical) {
        if (null != rects) {
            for (ViewRect rect : rects) {
                rect.recycle();
            }
            rects.clear();
        }
        recycleRanges(horizontal);
        recycleRanges(vertical);
    }

    public static class Range2 implements Comparable<Range2> {
        public int start;
        public int end;

        /**
         * Static pool shared by every calculator instance, keeping at most 100 spare objects.
         */
        public static Queue<Range2> pool = new LinkedList<>();

        public static Range2 obtain(int start, int end) {
            Range2 range = pool.poll();
            if (range == null) {
                range = new Range2();
            }
            range.start = start;
            range.end = end;
            return range;
        }

        public void recycle() {
            // Once the pool holds 100 objects, extra ones are left to the garbage collector, but
            // their fields are still zeroed.
            if (pool.size() < 100) {
                pool.add(this);
            }
            start = 0;
            end = 0;
        }

        /**
         * Orders by start only, so ranges with equal starts compare as equal whatever their ends
         * are.
         */
        @Override
        public int compareTo(@NonNull Range2 other) {
            // 根据 start 的大小比较
            if (this.start > other.start) {
                return 1;
            } else if (this.start == other.start) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
