/*
 * Shows the record modes as a horizontal strip that snaps the chosen mode to the centre and
 * reports the snapped mode as the selection. init must run first, since it builds the layout
 * manager, snap helper and adapter that the other methods use. A click or
 * setNextRecordMode/setPreRecordMode only scrolls. The selection changes when the snap helper
 * hands the centred view to onTargetViewFind, which reads the mode id from its tag, updates the
 * adapter and notifies modeListener.
 */
package com.taobao.taopai.business.degrade.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.StringIds;

import camera.focus.RecodeMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制模式选择
 *
 */
public class RecordModeSelector extends RecyclerView implements RecordModeSelectorAdapter.RecordModeClickListener, CustomSnapHelper.SnapHelperCallback {


    /**
     * The index in this array also indexes recordModeNameResIds, and index + 1 is the adapter
     * position, because a spacer comes first.
     */
    public static final String[] recordModeIds = new String[]{
            "record_mode_pic",
            "record_mode_video"
    };

    public static final int[] recordModeNameResIds = new int[]{
            StringIds.drabelor_pissarro_mode_pic, StringIds.drabelor_pissarro_mode_video
    };

    public ModeSelectedListener modeListener;

    /**
     * When true, the strip holds only the current mode, and next/previous switching does nothing.
     */
    public boolean singleMode;

    public LinearLayoutManager layoutManager;
    public RecordModeSelectorAdapter adapter;
    public CustomSnapHelper snapHelper;

    // Returns the number of modes when the id is unknown
    public final int getModeIndex(String modeId) {
        for (int i = 0; i < recordModeIds.length; i++) {
            if (recordModeIds[i].equals(modeId)) {
                return i;
            }
        }
        return recordModeIds.length;
    }

    /**
     * Only indexes 0 to length-1 pass, so stepping past either end is ignored. The view at index +
     * 1 is scrolled to as if it had been clicked.
     */
    private void setRecordModeByIndex(int index) {
        if (index >= 0 && index < recordModeIds.length) {
            int position = index + 1;
            View targetView = layoutManager.findViewByPosition(position);
            onRecordModeClicked(targetView);
        }
    }

    public RecordModeSelector(Context context) {
        super(context);
    }

    public RecordModeSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In singleMode only the entry equal to curModeId is kept, so an unknown id there gives a
     * strip with no modes.
     */
    public void init(ModeSelectedListener modeListener, String curModeId, boolean singleMode) {
        this.modeListener = modeListener;
        this.singleMode = singleMode;

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper = new CustomSnapHelper();
        snapHelper.setSnapHelperCallback(this);
        snapHelper.attachToRecyclerView(this);

        List<RecodeMode> recodeModes = new ArrayList<>();
        for (int i = 0; i < recordModeIds.length; i++) {
            if (!singleMode || recordModeIds[i].equals(curModeId)) {
                RecodeMode recodeMode = new RecodeMode();
                recodeMode.recodeModeId = recordModeIds[i];
                recodeMode.recodeModeName = getContext().getString(recordModeNameResIds[i]);
                recodeModes.add(recodeMode);
            }
        }

        adapter = new RecordModeSelectorAdapter(getContext(), recodeModes, this);
        adapter.setCurModeId(curModeId);
        setAdapter(adapter);


        // The leading spacer centres mode 0 with no offset. Shifting left by modeIndex mode widths
        // centres the current mode, so video (index 1) needs one width. singleMode uses 0 because
        // its only item is mode 0.
        int modeIndex = singleMode ? 0 : getModeIndex(curModeId);
        if (modeIndex > 0) {
            int offset = getContext().getResources().getDimensionPixelSize(DimenRes2.drabelor_record_mode_width) * modeIndex;
            layoutManager.scrollToPositionWithOffset(0, -offset);
        }

    }


    @Override
    public void onRecordModeClicked(View view) {
        // Only the x distance is used because the strip scrolls horizontally.
        int[] sh = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (sh != null) {
            smoothScrollBy(sh[0], 0);
        }
    }

    @Override
    public void onTargetViewFind(View targetView) {
        // Spacers carry no tag, so snapping onto one changes nothing. Re-snapping to the current
        // mode also returns early, so the listener fires only on a real change.
        if (targetView == null || targetView.getTag() == null) {
            return;
        }
        String recordModeId = (String) targetView.getTag();
        if (recordModeId.equals(adapter.getCurModeId())) {
            return;
        }
        adapter.setCurModeId(recordModeId);
        // Rebinds every item so the text colours follow the new current mode.
        adapter.notifyDataSetChanged();
        if (modeListener != null) {
            modeListener.onModeSelected(recordModeId);
        }
    }

    /**
     * 下一个录制模式
     */
    public void setNextRecordMode() {
        if (singleMode) {
            return;
        }
        // From pic (0) this asks for 1 and scrolls to video. From video it asks for 2, which is
        // ignored. An unknown current id gives 3, also ignored.
        setRecordModeByIndex(getModeIndex(adapter.getCurModeId()) + 1);
    }

    /**
     * 上一个录制模式
     */
    public void setPreRecordMode() {
        if (singleMode) {
            return;
        }
        // From video this goes to pic. From pic it asks for -1 and does nothing. An unknown
        // current id gives 1, the video mode.
        setRecordModeByIndex(getModeIndex(adapter.getCurModeId()) - 1);
    }


    public interface ModeSelectedListener {

        void onModeSelected(String recordMode);

    }
}
