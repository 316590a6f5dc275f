/*
 * Shows device videos in a grid of cells whose height equals a width computed from the screen,
 * each with a thumbnail, a duration label and a cover that marks videos whose ratio type differs
 * from the chosen one. The constructor computes that width, onCreateViewHolder builds holders that
 * read it, and onBindViewHolder fills each cell from the shared videoInfos list. Taps are passed
 * by adapter position to the hosting VideoPickerActivity, and setRatioType changes which items get
 * the cover on their next bind.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.record.model.VideoInfo;

import app.common.ScreenUtils2;
import image.ImageLoader2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPickerAdapterV2 extends RecyclerView.Adapter<VideoPickerAdapterV2.VideoInfoVideoHolder> {
    public Context context;
    public int itemWidth;
    public final int ITEM_NUM_COLUMNS = 3;
    public List<VideoInfo> videoInfos;
    /**
     * -1 means no ratio filter, so no cover is shown. Any other value puts coverView over items
     * whose ratio type differs.
     */
    public int ratioType=-1;

    public VideoPickerAdapterV2(Context context, List<VideoInfo> videoInfos,int ratioType) {
        this.context = context;
        this.videoInfos = videoInfos;
        // 矩阵视频缩略图的宽度计算逻辑
        Resources resources = context.getResources();
        int itemGap = resources.getDimensionPixelSize(DimenRes2.drabelor_video_picker_gap);
        resources.getDimensionPixelSize(DimenRes2.drabelor_video_picker_decor_size);
        int itemBorderSize = 0;
        // Example: a 1080 px screen and a 12 px gap give (1080 - 24 + 2 * 0) / 3 = 352 px. The
        // border term adds nothing while itemBorderSize is 0, and integer division drops any
        // remainder.
        this.itemWidth = (ScreenUtils2.getScreenWidth(context) -
                itemGap * 2 + (ITEM_NUM_COLUMNS-1) * itemBorderSize) / ITEM_NUM_COLUMNS;
    }

    @Override
    public void onBindViewHolder(VideoInfoVideoHolder holderAtPosition, final int position) {
        final VideoInfo videoInfo = videoInfos.get(position);

        long duration = videoInfo.getDuration();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        // Seconds are what remains after whole minutes: 75000 ms gives 1 minute and 75 - 60 = 15
        // seconds, shown as " 1:15". %2d pads minutes with a space, not a zero, while seconds
        // below 10 get a leading zero, as in " 1:05".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
        holderAtPosition.duration.setText(new StringBuilder(String.format("%2d", minutes)).append(":")
                .append(seconds < 10 ? ("0" + seconds) : seconds).toString());
        Uri videoThumbnailUri = ImageLoader2.getVideoThumbnailUri(holderAtPosition.container.getContext(), videoInfo
                .videoId);
        ImageLoader2.setImageUri(holderAtPosition.thumbnail, videoThumbnailUri);

        // isChooseHidden always returns true, so the choose icon is always gone, though its image
        // below still follows the checked flag.
        if (isChooseHidden()) {
            holderAtPosition.chooseIcon.setVisibility(View.GONE);
        } else {
            holderAtPosition.chooseIcon.setVisibility(View.VISIBLE);
        }
        if (videoInfo.checked) {
            holderAtPosition.chooseIcon.setImageResource(DrawableRes.toapai_video_choose);
        } else {
            holderAtPosition.chooseIcon.setImageResource(DrawableRes.toapai_video_normal);
        }
        int item = videoInfo.getRatioType();
        // Example: with ratioType 1, an item of type 2 gets the cover and an item of type 1 does
        // not. With -1, no item gets it.
        if (item!=ratioType&&ratioType!=-1){
            holderAtPosition.coverView.setVisibility(View.VISIBLE);
        }else {
            holderAtPosition.coverView.setVisibility(View.GONE);
        }

        holderAtPosition.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than the bound position, so a
                // cell that moved since binding reports where it now sits. Clicks from any other
                // host context are ignored.
                if(context instanceof VideoPickerActivity){
                    ((VideoPickerActivity)context).itemclicked(holderAtPosition.getLayoutPosition());
                }
            }
        });

    }


    @Override
    public VideoInfoVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.drabelor_listitem_video_picker_video_new_thumbnails, parent,
                false);
        VideoInfoVideoHolder    holder = new VideoInfoVideoHolder(v);
        return holder;
    }

    public static Context getContext(VideoPickerAdapterV2 adapter) {
        return adapter.context;
    }

    public static int getItemWidth(VideoPickerAdapterV2 adapter) {
        return adapter.itemWidth;
    }

    @Override
    public int getItemCount() {
        return videoInfos.size();
    }

    /**
     * VIEW HOLDER
     *
     */
    public class VideoInfoVideoHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView thumbnail;
        public TextView duration;
        public ImageView chooseIcon;
        public View coverView;

        public VideoInfoVideoHolder(View view) {
            super(view);
            container = view;

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
            // The height comes from the outer adapter's itemWidth, which the constructor sets
            // before any holder can be created.
            layoutParams.height = itemWidth;
            view.setLayoutParams(layoutParams);

            thumbnail = (ImageView) view.findViewById(IdRes2.iv_thumbnail);
            duration = (TextView) view.findViewById(IdRes2.tv_video_name);
            chooseIcon = (ImageView) view.findViewById(IdRes2.tp_video_choose_imageview);
            coverView = view.findViewById(IdRes2.tp_video_cover_view);
        }
    }

    public final boolean isChooseHidden() {
        return true;
    }

    public VideoInfo getVideoInfoByPosition(int position){
        return videoInfos.get(position);
    }
    /**
     * This only stores the value, so bound cells keep their cover state until they are bound
     * again.
     */
    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

}
