/*
 * Feeds a ViewPager with full-screen pages for a list of media items, each showing either a photo
 * or an inline local video player. instantiateItem reuses a view from the recycled queue, or
 * inflates one and stores a new ItemHolder as its tag, then binds the item and tracks the holder
 * as attached. destroyItem releases that holder's player, drops it from the attached list and
 * queues the view for reuse. setPrimaryItem records the visible page's holder so stopVideoPlay can
 * pause it, and destroy releases the players of recycled, attached and current pages when the
 * pager is torn down.
 */
package com.taobao.drabelor.business.image.preview.adapter;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.util.ScreenUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image2.ImageDisplayHelper;
import com.taobao.avplayer.DWAspectRatio;
import com.taobao.avplayer.DWInstanceType;
import com.taobao.avplayer.IDWVideoLifecycleListener;
import com.taobao.avplayer.TBHighPerformanceDWInstance;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.bean.MediaBean;
import image.DisplayOptions;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 图片&视频预览Adapter
 *
 */
public class MediaPreviewAdapter extends PagerAdapter {
    public Context context;
    /**
     * Used only for photo pages; video thumbnails are displayed with null options.
     */
    public DisplayOptions displayOptions = new DisplayOptions.Builder().placeholder(0).build();

    public List<MediaBean> mediaBeans;
    /**
     * Views removed by destroyItem wait here with their ItemHolder tag, so instantiateItem can
     * rebind them instead of inflating.
     */
    public Queue<View> recycledViews = new LinkedList<>();
    /**
     * Set by setPrimaryItem to the holder of the page the pager reports as primary; stopVideoPlay
     * acts only on this holder.
     */
    public ItemHolder currentHolder;
    /**
     * Holders whose views are currently in the container; destroy needs this list because those
     * views are not in the recycled queue.
     */
    private final List<ItemHolder> attachedHolders = new LinkedList<>();

    public View.OnClickListener onItemClickListener;
    public OnVideoPreviewListener videoPreviewListener;

    public MediaPreviewAdapter(Context context, List<MediaBean> mediaBeans) {
        this.context = context;
        this.mediaBeans = mediaBeans;
    }

    /**
     * Meant to be called once the pager is done; releasing a holder pauses and destroys its player
     * and nulls it, so a holder already released is skipped on later calls.
     */
    public void destroy() {
        for (View view : recycledViews) {
            if (view != null && view.getTag() instanceof ItemHolder) {
                ((ItemHolder) view.getTag()).release();
            }
        }
        recycledViews.clear();
        // Pages still attached, including the current one, are not in the recycled queue, so they
        // are released separately.
        for (ItemHolder holder : attachedHolders) {
            holder.release();
        }
        attachedHolders.clear();
        if (null != currentHolder) {
            currentHolder.release();
        }
    }

    @Override
    public int getCount() {
        // Reads the list on each call, so changes to the shared list take effect after
        // notifyDataSetChanged.
        return mediaBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which instantiateItem returns as the page object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The holder's player is released before the view is queued, so a reused holder starts
        // with no player.
        if (view.getTag() instanceof ItemHolder) {
            ((ItemHolder) view.getTag()).release();
        }
        attachedHolders.remove(view.getTag());
        container.removeView(view);
        recycledViews.offer(view);
    }

    @Override
    public Object instantiateItem(ViewGroup ViewGroup, int position) {
        MediaBean mediaBean = mediaBeans.get(position);
        View view = null;
        ItemHolder holder = null;
        if (recycledViews.size() > 0) {
            view = recycledViews.poll();
            // Each queued view was inflated here earlier and always carries its ItemHolder tag.
            holder = (ItemHolder) view.getTag();
        } else {
            // Inflated with a null parent, so the root's layout params come from the container
            // when it is added.
            view = LayoutInflater.from(context).inflate(LayoutRes2.layout_gallery_media_item, null);
            holder = new ItemHolder(view);
            view.setTag(holder);
        }

        holder.bind(mediaBean);
        attachedHolders.add(holder);
        ViewGroup.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed, so notifyDataSetChanged destroys and rebuilds all attached
        // pages.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can pass null when there is no primary page, which leaves currentHolder
        // unchanged.
        if (object == null) {
            return;
        }
        View view = (View) object;
        currentHolder = (ItemHolder) view.getTag();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ItemHolder {
        public ImageView photoView;
        public FrameLayout videoWrapper, videoContainer;
        public View playIcon;
        public ImageView thumbnailView;

        public TBHighPerformanceDWInstance videoInstance;

        public ItemHolder(View itemView) {
            photoView = itemView.findViewById(IdRes2.iv_gallery_photo);
            videoWrapper = itemView.findViewById(IdRes2.fl_video_container);
            videoContainer = itemView.findViewById(IdRes2.gallery_video_container);
            playIcon = itemView.findViewById(IdRes2.iv_video_play_icon);
            thumbnailView = itemView.findViewById(IdRes2.gallery_video_thumbnail);
        }

        /**
         * Reads the adapter's listener at click time, so a listener set after binding still
         * receives clicks.
         */
        private void dispatchItemClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v);
            }
        }

        /**
         * Sets every part's visibility on each bind because a recycled view may last have shown
         * the other media type.
         */
        public void bind(MediaBean mediaBean) {
            if (mediaBean.isVideo()) {
                videoContainer.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                thumbnailView.setVisibility(View.VISIBLE);

                photoView.setVisibility(View.GONE);
                bindVideo(mediaBean);
            } else {
                videoContainer.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.GONE);

                photoView.setVisibility(View.VISIBLE);
                bindPhoto(mediaBean);
            }
        }

        public void bindPhoto(MediaBean mediaBean) {
            // The listener is set on every bind; setting it again simply replaces the old one.
            photoView.setOnClickListener(v -> ItemHolder.this.dispatchItemClick(v));
            ImageDisplayHelper.display(photoView, mediaBean, displayOptions);
        }

        public void bindVideo(MediaBean mediaBean) {
            // The context must be an Activity here, or the cast throws ClassCastException.
            TBHighPerformanceDWInstance.TBBuilder videoBuilder = new TBHighPerformanceDWInstance.TBBuilder(
                    (Activity) context);
            videoBuilder.setVideoLoop(true);
            videoBuilder.setVideoAspectRatio(DWAspectRatio.DW_FIT_CENTER);
            videoBuilder.setDWInstanceType(DWInstanceType.VIDEO);
            videoBuilder.setBackgroundVideo(false);
            videoBuilder.setMute(false);

            videoBuilder.setVideoSource(mediaBean.getPath());

            // The player starts at full screen size; only its height may change below.
            int width = ScreenUtil.getScreenWidth();
            int height = ScreenUtil.getScreenHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
            if (mediaBean.getWidth() > 0 && mediaBean.getHeight() > 0) {
                float ratio;
                // At rotation 0 or 180 the stored size is used as is; at 90 or 270 width and
                // height swap, so ratio is always displayed height over width.
                if (mediaBean.getRotation() % 180 == 0) {
                    ratio = (float) mediaBean.getHeight() / (float) mediaBean.getWidth();
                } else {
                    ratio = (float) mediaBean.getWidth() / (float) mediaBean.getHeight();
                }

                // 比4:3更高的视频按比例增高，但不超过屏幕高度
                if (ratio > 4f / 3) {
                    height = (int) Math.min(height, width * ratio);
                    params.height = height;
                }
            }

            // The builder gets the same possibly reduced height that the layout params use.
            videoBuilder.setWidth(width);
            videoBuilder.setHeight(height);

            videoBuilder.setVideoUrl(mediaBean.getPath());
            videoBuilder.setLocalVideo(true);


            videoInstance = videoBuilder.create();
            View view = videoInstance.getView();
            // A recycled holder may still hold the previous player's view, which must be removed
            // before the new one is added.
            videoContainer.removeAllViews();
            videoContainer.addView(view, params);

            videoInstance.setVideoLifecycleListener(new IDWVideoLifecycleListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoEnd() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onVideoPositionChanged(int position, int duration) {

                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }
            });

            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the player for the first time; later taps on the player view toggle
                    // between pause and play.
                    videoInstance.start();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = videoInstance.getVideoState();
                    // 1: 播放中, 2: 已暂停
                    switch (state) {
                        case 1:
                            videoInstance.pauseVideo();
                            playIcon.setVisibility(View.VISIBLE);
                            if (videoPreviewListener != null) {
                                videoPreviewListener.onStop();
                            }
                            break;

                        case 2:
                            videoInstance.playVideo();
                            playIcon.setVisibility(View.GONE);
                            if (videoPreviewListener != null) {
                                videoPreviewListener.onStart();
                            }
                            break;
                    }
                }
            });

            // The play icon shows until a tap on the player view resumes playback.
            playIcon.setVisibility(View.VISIBLE);

            ImageDisplayHelper.display(thumbnailView, mediaBean, null);
        }

        /**
         * Pausing before destroy stops playback; nulling the instance makes repeated release calls
         * do nothing.
         */
        public void release() {
            if (videoInstance != null) {
                videoInstance.pauseVideo();
                videoInstance.destroy();
                videoInstance = null;
            }
        }

        /**
         * Unlike the player-view tap, this pause does not notify videoPreviewListener.
         */
        public void pauseIfPlaying() {
            if (videoInstance != null &&
                    videoInstance.getVideoState() == 1) {
                videoInstance.pauseVideo();
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnVideoPreviewListener(OnVideoPreviewListener onVideoPreviewListener) {
        this.videoPreviewListener = onVideoPreviewListener;
    }

    /**
     * Does nothing before the pager has reported a primary page.
     */
    public void stopVideoPlay() {
        if (currentHolder != null) {
            currentHolder.pauseIfPlaying();
        }
    }

    /**
     * Called only from the player-view tap handler, after a pause (onStop) or a resume (onStart).
     */
    public interface OnVideoPreviewListener {
        void onStart();

        void onStop();
    }

}
