/*
 * Shows audio-course cells on top of LearningCourseAbsList. createCell inflates an
 * AudioCourseCell, and bindCell fills it from a LearningCourseBlock and routes taps to openCourse.
 * openCourse first offers the block to an optional OnItemClickListener, and runs the default
 * action only when that listener is absent or returns false. Its setters return this so they can
 * be chained after create.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.ui.activity.AudioDetailActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.widget.base.ActivityUtils2;

public class AudioCourseList extends LearningCourseAbsList {

    private OnItemClickListener itemClickListener;
    protected boolean hideDivider = false;

    protected AudioCourseList(Context context) {
        // The base list is handed a new ViewStub built from the context instead of an inflated
        // layout.
        super(new ViewStub(context));
    }

    public static AudioCourseList create(Context context){
        return new AudioCourseList(context);
    }

    public AudioCourseList hideLastDivider(){
        this.hideDivider=true;
        return this;
    }

    public AudioCourseList setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return AudioCourseCell.create(LayoutInflater.from(getContext()), parent);
    }

    @Override
    BaseViewWrapper bindCell(int i, BaseViewWrapper wrapper, LearningCourseBlock data) {
        AudioCourseCell cell = (AudioCourseCell) wrapper;
        cell.applyData(data);
        cell.getView().setOnClickListener(LearningCourseBlockClickListener.create(this, data));

        // With hideDivider set, only the last index loses its divider: with 3 items, index 2 hides
        // it and indexes 0 and 1 show it. Both branches set the divider state explicitly, so it
        // never depends on what the cell showed before.
        if(hideDivider && i==getItemCount()-1){
            cell.hideDivider();
        } else {
            cell.showDivider();
        }

        return wrapper;
    }

    void openCourse(LearningCourseBlock data) {
        if(itemClickListener!=null && itemClickListener.onItemClick(data)){
           //EMPTY HANDLE
        } else {
            MAudioCourseDTO mAudioCourseDTO = new MAudioCourseDTO();
            mAudioCourseDTO.videoName = data.title;
            mAudioCourseDTO.id = data.courseId;
            mAudioCourseDTO.videoUrl = data.navUrl;

            // Only type 2 launches AudioDetailActivity with the DTO built above. Any other type
            // shows the only_audio_can_play tip.
            if (data.type != 2) {
                ActivityUtils2.getBaseActivity(getContext()).getDialog().showTips(getContext().getString(R.string.only_audio_can_play));
            } else{
                ActivityUtils2.getBaseActivity(getContext()).launchDTO(AudioDetailActivity.class, mAudioCourseDTO);
            }
        }
    }

    public interface OnItemClickListener{
        /**
         * Return true to consume the tap and skip the default open-or-tip handling.
         */
        boolean onItemClick(LearningCourseBlock block);
    }
}
