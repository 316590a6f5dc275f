// Stand-in for DragSortListView (com.mobeta.android.dslv): a ListView whose rows can be dragged to
// a new place. A long press picks a row up; each row it passes over is reported by drag(from, to),
// and the release by drop(from, to).
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Follows a drag only by row positions and draws no floating copy of the row, as the library does.
 * Moving from row 2 to row 5 calls drag(2,3), drag(3,4) and drag(4,5). Release or cancel calls
 * drop with the first and last positions.
 */
public class DragSortListView extends ListView {

    public interface DragListener {
        void drag(int from, int to);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragSortListener extends DragListener, DropListener, RemoveListener {
    }

    /** The same listener under its shortened name. */
    public interface e extends DragSortListener {
    }

    private boolean dragEnabled = true;
    private DragSortListener listener;
    private int startPosition = INVALID_POSITION;
    private int currentPosition = INVALID_POSITION;

    public DragSortListView(Context context) {
        super(context);
        init();
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                if (!dragEnabled || listener == null) {
                    return false;
                }
                startPosition = position;
                currentPosition = position;
                return true;
            }
        });
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragSortListener(DragSortListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (startPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                while (over != INVALID_POSITION && over != currentPosition) {
                    int next = currentPosition + (over > currentPosition ? 1 : -1);
                    listener.drag(currentPosition, next);
                    currentPosition = next;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.drop(startPosition, currentPosition);
                startPosition = INVALID_POSITION;
                currentPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }
}
