/*
 * Reports list positions that become sufficiently visible, calling an ItemVisibleListener for each
 * position as it enters the on-screen range. A check runs at once when scrolling settles to idle,
 * or 300 ms after the last checkExposure call. handleItemExpose gets the raw visible range from
 * the layout manager, trims items at each end that show less than visibleAreaRatio of their area,
 * and reports positions outside exposedRange, the range saved last time. cancelCheckExposure drops
 * any pending check and resets exposedRange, so the next check reports every visible position
 * again.
 */
package com.taobao.drabelor.business.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.taobao.kepler.utils.MainHandlerHolder;

public class ExposureDetectRecyclerView extends RecyclerView {

    /**
     * Last saved position range; {-1, -1} means nothing has been saved yet, so every non-negative
     * position counts as new.
     */
    public int[] exposedRange = new int[]{-1,-1};

    /**
     * Scratch rect shared by handleItemExpose and isItemVisibleEnough; each call overwrites it.
     */
    public Rect visibleRect = new Rect();

    public ItemVisibleListener exposureListener;

    /**
     * Fraction of an item's area that must be on screen for it to count as exposed.
     */
    public float visibleAreaRatio = 0.5f;


    public ExposureDetectRecyclerView(@NonNull Context context) {
        super(context);

        initScrollListener();
    }

    /**
     * Compares the on-screen area with the item's full size: a 200x100 px item with ratio 0.5
     * needs at least 10000 px² visible. Positions with no view, zero-sized views and fully hidden
     * views return false.
     */
    public final boolean isItemVisibleEnough(LayoutManager layoutManager, int position) {
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) {
            return false;
        }
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        if (width <= 0 || height <= 0)
            return false;

        if (!targetView.getGlobalVisibleRect(visibleRect)) {
            return false;
        }

        float visibleSize = (visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top);    // 可见面积

        return width * height * visibleAreaRatio <= visibleSize;
    }

    /**
     * 计算跨多格时当前可见项目的可见情况
     * @param posArr    行(或列)的起始位置
     * @param endArr 行(或列)的结束位置
     * @return 当前的可见区域
     */
    public final int[] mergeSpanRange(int[] posArr, int[] endArr) {

        // Takes the smallest start and the largest end across spans, so starts {4, 2, 5} and ends
        // {9, 11, 10} give {2, 11}. Both arrays need at least one element. A span with no visible
        // item reports -1, which can pull the start down to -1.
        int minStartPos = posArr[0];
        int maxEndPos = endArr[0];

        for (int i = 1; i < posArr.length; i++) {
            int startPos = posArr[i];
            if (minStartPos > startPos) {
                minStartPos = startPos;
            }
        }

        for (int i = 1; i < endArr.length; i++) {
            int endPos = endArr[i];
            if (maxEndPos < endPos) {
                maxEndPos = endPos;
            }
        }
        return new int[]{minStartPos, maxEndPos};
    }

    public final int[] getLinearVisibleRange(LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    public final int[] getGridVisibleRange(GridLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    public final int[] getStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] firstVisibleItemPositionsEachSpan = new int[layoutManager.getSpanCount()];
        int[] lastVisibleItemPositionsEachSpan = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositionsEachSpan);
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositionsEachSpan);

        return mergeSpanRange(firstVisibleItemPositionsEachSpan, lastVisibleItemPositionsEachSpan);
    }

    /**
     * Returns early when the list is not visible, has a hidden ancestor or has no part on screen,
     * leaving exposedRange unchanged.
     */
    public void handleItemExpose() {
        if (getVisibility() != VISIBLE || !this.isShown() || !this.getGlobalVisibleRect(visibleRect)) {
            return;
        }
        try {
            LayoutManager layoutManager = this.getLayoutManager();

            int[] visibleRange = new int[2];
            if (layoutManager instanceof LinearLayoutManager) {
                visibleRange = getLinearVisibleRange((LinearLayoutManager) layoutManager);
            } else if (layoutManager instanceof GridLayoutManager) {
                visibleRange = getGridVisibleRange((GridLayoutManager) layoutManager);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                visibleRange = getStaggeredVisibleRange((StaggeredGridLayoutManager) layoutManager);
            }

            if (visibleRange == null ||visibleRange.length < 2) {
                return;
            }

            new StringBuilder().append("visible item range [").append(visibleRange[0]).append(" -> ").append(visibleRange[1]).append("]");

            int startVisiblePos = visibleRange[0];
            int endVisiblePos = visibleRange[1];
            // Moves the start forward to the first item that passes isItemVisibleEnough, and the
            // end backward to the last one; if none passes, the raw range is kept. With an empty
            // list both ends are -1 and nothing is reported.
            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                if (isItemVisibleEnough(layoutManager, i)) {
                    startVisiblePos = i;
                    break;
                }
            }

            for (int i = visibleRange[1]; i >= visibleRange[0]; i--) {
                if (isItemVisibleEnough(layoutManager, i)) {
                    endVisiblePos = i;
                    break;
                }
            }

            if (endVisiblePos < startVisiblePos) {
                return;
            }

            visibleRange[0] = startVisiblePos;
            visibleRange[1] = endVisiblePos;

            new StringBuilder().append("adjust visible item range [").append(visibleRange[0]).append(" -> ").append(visibleRange[1]).append("]");

            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                // Skips the -1 that layout managers return when no item position is available.
                if (i<0 ) {
                    continue;
                }
                // Only positions outside the saved range are new: after [3, 8], a range of [6, 11]
                // reports 9, 10 and 11. If the list then returns to [3, 8], only 3, 4 and 5 are
                // reported.
                if (i > exposedRange[1] || i < exposedRange[0]) {
                    if (exposureListener != null) {
                        exposureListener.onItemVisible(this, i);
                    }
                }
            }

            // Keeps the adjusted array itself, which cancelCheckExposure later resets in place.
            exposedRange = visibleRange;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void cancelCheckExposure() {
        MainHandlerHolder.removeCallbacks(exposeCheckTask);
        exposedRange[0] = -1;
        exposedRange[1] = -1;
    }

    /**
     * Debounces checks: each call removes the pending task and reschedules it, so calls made 100
     * ms apart run one check 300 ms after the last call.
     */
    public void checkExposure() {
        MainHandlerHolder.removeCallbacks(exposeCheckTask);
        MainHandlerHolder.postDelayed(exposeCheckTask, 300);
    }

    public Runnable exposeCheckTask = () -> handleItemExpose();

    public final void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops, and without the 300 ms delay.
                if (newState == SCROLL_STATE_IDLE) {
                    handleItemExpose();
                }
            }
        });
    }

    public void setOnItemExposureListener(ItemVisibleListener listener) {
        this.exposureListener = listener;
    }

    public interface ItemVisibleListener {
        void onItemVisible(RecyclerView recyclerView, int position);
    }
}
