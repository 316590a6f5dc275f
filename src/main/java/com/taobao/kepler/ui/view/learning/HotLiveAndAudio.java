/*
 * Renders one tappable row for either a live broadcast or an audio course: construction inflates
 * learn_hot_live_audio_item into this frame, binds the title, description, picture and logo views,
 * and applies a selector background. A caller then invokes one of the two applyData overloads,
 * which fill the bound views and install a click listener. onLiveClicked and onAudioClicked carry
 * out the two click actions: opening the live room, or opening AudioDetailActivity for the course.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.network.model.MLiveDTO;
import com.taobao.kepler.taolive.LiveLauncher;
import com.taobao.kepler.ui.activity.AudioDetailActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.UrlUtils;
import com.taobao.kepler.widget.util.ActivityUtils;

/**
 * The four bound fields are filled by ButterKnife.bind in initView, so they stay null until a
 * constructor has run initView.
 */
public class HotLiveAndAudio extends FrameLayout {
    @BindView(R.id.item_title)
    TextView title;
    @BindView(R.id.item_desc)
    TextView desc;
    @BindView(R.id.item_pic)
    ImageView pic;
    @BindView(R.id.item_logo)
    ImageView logo;

    public enum Type {
        ON_LIVE,
        PREPARE_LIVE,
        AUDIO
    }

    public HotLiveAndAudio(@NonNull Context context) {
        super(context);
        initView();
    }

    public HotLiveAndAudio(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotLiveAndAudio(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so bound fields are ready before applyData; the layout is
     * inflated straight into this frame, which is why bind(this) finds the ids.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.learn_hot_live_audio_item,this);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.item_selector);
    }

    /**
     * Any type other than ON_LIVE takes the prepare branch: it shows the prepare logo, hides the
     * description and sets no click listener. Only ON_LIVE shows the join count followed by a
     * fixed label and makes the row clickable.
     */
    public void applyData(Type type, final MLiveDTO item) {
        title.setText(item.title);
        if (type == Type.ON_LIVE){
            logo.setImageResource(R.drawable.learn_on_live_logo);
            desc.setText(item.totalJoinCount + "观看");
            setOnClickListener(ApplyDataClickListener.create(this, item));
        } else{
            logo.setImageResource(R.drawable.learn_prepare_live_logo);
            desc.setVisibility(GONE);
        }
        // The picture is loaded asynchronously from the http form of liveImg1, with the
        // placeholder shown until it arrives, for both live types.
        Glide.with(getContext())
                .load(UrlUtils.getHttpPath(item.liveImg1))
                .placeholder(R.drawable.pic_placeholder)
                .into(pic);
    }

    /**
     * Opens the live room for this item's liveId and accountId, then records a tracking event
     * keyed by liveId.
     */
    void onLiveClicked(MLiveDTO item, View view) {
        LiveLauncher.launchLive(item.liveId,item.accountId,true);
        KeplerUtWidget.utWidget(getContext(),"Tuijian_LiveRoom","liveId",""+item.liveId);
    }

    /**
     * Audio rows always show the audio logo and the update time followed by a fixed label; no
     * picture is loaded here.
     */
    public void applyData(final MAudioCourseDTO audioCourse) {
        title.setText(audioCourse.videoName);
        logo.setImageResource(R.drawable.learn_audio_logo);
        desc.setText(audioCourse.updateTime + "更新");
        setOnClickListener(AudioCourseClickListener.create(this, audioCourse));
    }

    /**
     * Starts AudioDetailActivity through the base activity of this view's context and passes the
     * whole course object to it.
     */
    void onAudioClicked(MAudioCourseDTO audioCourse, View view) {
        ActivityUtils.getBaseActivity(getContext()).launchDTO(getContext(), AudioDetailActivity.class,audioCourse);
    }
}
