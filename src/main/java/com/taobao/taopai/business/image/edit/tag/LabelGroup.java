/*
 * Sees every touch before the children do. A down picks the topmost sticker under the finger, a
 * move while one is held shows the delete button, and an up over the button removes that sticker
 * after it has received its own up. The touched sticker is the only state these steps share, and
 * it is cleared on each up or cancel.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.android.pissarro.view.SinglePointTouchView;

/**
 * Sticker layer laid over the displayed image. While a sticker is dragged the delete button
 * shows; a sticker let go over it is removed and its delete listener told. Stickers are drawn
 * inside the image rect only.
 */
public class LabelGroup extends FrameLayout {
    private View deleteButton;
    private final Rect imageRect = new Rect();
    private SinglePointTouchView touched;

    public LabelGroup(Context context) {
        super(context);
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDeleteButton(View deleteButton) {
        this.deleteButton = deleteButton;
    }

    public void updateImageRect(Rect rect) {
        imageRect.set(rect);
        invalidate();
    }

    public void addStickerView(SinglePointTouchView stickerView) {
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The canvas is saved and restored around the children's drawing so the clip applies to
        // them only. The clip uses the rect's size from this group's origin, and an empty rect
        // leaves drawing unclipped.
        canvas.save();
        if (!imageRect.isEmpty()) {
            canvas.clipRect(0, 0, imageRect.width(), imageRect.height());
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stays null when no sticker's content rect holds the point, so the rest of that
                // gesture neither shows nor uses the delete button.
                touched = stickerAt(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched != null && deleteButton != null) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A visible button means a move happened while a sticker was held, so a plain tap
                // never deletes. A cancel only hides the button.
                if (touched != null && deleteButton != null && deleteButton.getVisibility() == View.VISIBLE) {
                    deleteButton.setVisibility(View.GONE);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && isOver(deleteButton, ev)) {
                        SinglePointTouchView sticker = touched;
                        // The up is passed to the children before removal, so the sticker receives
                        // it while still attached.
                        touched = null;
                        boolean handled = super.dispatchTouchEvent(ev);
                        removeView(sticker);
                        if (sticker.getOnDeleteListener() != null) {
                            sticker.getOnDeleteListener().onDelete(sticker);
                        }
                        return handled;
                    }
                }
                touched = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private SinglePointTouchView stickerAt(float x, float y) {
        // Walks from the last child down because later children draw on top, so where stickers
        // overlap, the one seen on top wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof SinglePointTouchView
                    && ((SinglePointTouchView) child).getContentRect().contains(x, y)) {
                return (SinglePointTouchView) child;
            }
        }
        return null;
    }

    private static boolean isOver(View view, MotionEvent ev) {
        int[] location = new int[2];
        // Uses screen coordinates on both sides because the button need not sit inside this group,
        // and the edges count as inside.
        view.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + view.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + view.getHeight();
    }
}
