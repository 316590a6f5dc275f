/*
 * Lists the videos already picked, each with a thumbnail, a formatted duration and a remove icon.
 * It reads the shared videoInfos list for binding and never edits it. Removals and drag moves are
 * passed by position to the hosting VideoPickerActivity through delete and moved, with moves
 * arriving through the ReadReporter hook onItemMove.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.record.model.VideoInfo;

import app.time.TimeFormatUtils;
import itemtouch.ReadReporter;
import image.ImageLoader2;

import java.util.List;

public class VideoPickeredAdapter extends RecyclerView.Adapter<VideoPickeredAdapter.VideoPickeredViewHolder> implements ReadReporter {
    public Context context;
    public List<VideoInfo> videoInfos;


    public VideoPickeredAdapter(Context context, List<VideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
        this.context=context;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if(context instanceof VideoPickerActivity){
            ((VideoPickerActivity)context).moved(fromPosition,toPosition);
        }


    }


    @Override
    public void onBindViewHolder(VideoPickeredViewHolder holderAtPosition, final int position) {
        final VideoInfo videoInfo = videoInfos.get(position);
        String showDuration = TimeFormatUtils.convertShowDuration(videoInfo.getDuration());
        //duration
        holderAtPosition.duration.setText(showDuration);

        Uri videoThumbnailUri = ImageLoader2.getVideoThumbnailUri(holderAtPosition.itemView.getContext(),videoInfo
                .videoId);
        ImageLoader2.setImageUri(holderAtPosition.thumbnail, videoThumbnailUri);

        // getLayoutPosition is read when the icon is tapped, not the bound position, so after a
        // drag reorder the delete targets the item's current slot.
        holderAtPosition.chooseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof VideoPickerActivity){
                    ((VideoPickerActivity)context).delete(holderAtPosition.getLayoutPosition());
                }
            }
        });
    }


    @Override
    public VideoPickeredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.drabelor_listitem_video_picker_video_picked_thumbnails, parent,
                    false);
         VideoPickeredViewHolder   holder = new VideoPickeredViewHolder(v);

        return holder;
    }

    @Override
    public int getItemCount() {
        return videoInfos.size();
    }

    /**
     * VIEW HOLDER
     *
     */
    public class VideoPickeredViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView duration;
        public ImageView chooseIcon;


        public VideoPickeredViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(IdRes2.iv_thumbnail);
            chooseIcon = (ImageView) view.findViewById(IdRes2.tp_video_choose_imageview);
            duration = (TextView) view.findViewById(IdRes2.tv_video_name);
        }
    }

    /**
     * Returns the adapter's context field, which may be any Context, not only the picker activity.
     */
    public static Context getContext(VideoPickeredAdapter videoPickeredAdapter) {
        return videoPickeredAdapter.context;
    }


}
