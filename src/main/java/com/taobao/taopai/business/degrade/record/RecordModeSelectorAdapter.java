/*
 * Feeds the record-mode strip with a spacer, one text item per mode, then another spacer, so mode
 * i sits at position i + 1. Each spacer is half the free screen width, so the first and last modes
 * can scroll to the centre. Each mode item stores its id as the view tag, is white when it equals
 * curModeId and gray otherwise, and passes clicks to clickListener. curModeId is set from outside
 * and only shows once the adapter is rebound.
 */
package com.taobao.taopai.business.degrade.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.DimenRes2;
import com.taobao.drabelor.business.LayoutRes2;

import app.common.ScreenUtils2;

import camera.focus.RecodeMode;

import java.util.List;

/**
 * 录制模式list适配器
 *
 */
public class RecordModeSelectorAdapter extends RecyclerView.Adapter<RecordModeSelectorVH> {

    public Context context;
    public List<RecodeMode> modes;
    public RecordModeClickListener clickListener;

    /**
     * setCurModeId alone does not rebind, so the caller must notify the adapter afterwards.
     */
    public String curModeId;

    public RecordModeSelectorAdapter(Context context, List<RecodeMode> modes, RecordModeClickListener clickListener) {
        this.context = context;
        this.modes = modes;
        this.clickListener = clickListener;
    }

    public String getCurModeId() {
        return curModeId;
    }

    public void setCurModeId(String curModeId) {
        this.curModeId = curModeId;
    }

    @Override
    public int getItemCount() {
        // Two spacers are added around the modes, so 2 modes give 4 items. A null list gives no
        // items at all.
        return modes != null ? modes.size() + 2 : 0;
    }


    // Type 2 is the spacer before and after the modes, type 1 a mode item
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || modes != null && position > modes.size()) {
            return 2;

        }
        return 1;
    }

    private void dispatchRecordModeClick(View view) {
        if (clickListener != null) {
            clickListener.onRecordModeClicked(view);
        }
    }


    @Override
    public void onBindViewHolder(RecordModeSelectorVH holder, int position) {
        // Spacer positions 0 and size + 1 are skipped, since their Space views have nothing to
        // bind.
        if (position > 0 && position <= modes.size()) {
            TextView textView = (TextView) holder.itemView;
            RecodeMode recodeMode = modes.get(position - 1);
            if (recodeMode != null) {
                // The selector reads this tag back to learn which mode the strip snapped to.
                textView.setTag(recodeMode.recodeModeId);
                textView.setText(recodeMode.recodeModeName);
                textView.setOnClickListener(v -> dispatchRecordModeClick(v));
                if (recodeMode.recodeModeId.equals(curModeId)) {
                    textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray));
                }
            }
        }
    }

    @Override
    public RecordModeSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(LayoutRes2.drabelor_item_record_mode, parent, false);
            return new RecordModeSelectorVH(textView);
        } else {
            Space space = new Space(context);
            // With a 1080 px screen and a 200 px mode, each spacer is 440 px wide. The first mode
            // then spans 440 to 640 and its centre lands on 540, the screen centre.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    (ScreenUtils2.getScreenWidth(context) - context.getResources().getDimensionPixelSize(DimenRes2.drabelor_record_mode_width)) / 2,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            space.setLayoutParams(layoutParams);
            return new RecordModeSelectorVH(space);
        }
    }

    public interface RecordModeClickListener {

        void onRecordModeClicked(View modeView);

    }
}
