/*
 * Home card with three panes (current live, replay and preview) filled from one LiveComposite; a
 * TaoliveFavorFrame animates favors on it from construction on. Clicks on the live pane record a
 * tracking event and open that live room, and clicks on the replay pane open the video route.
 * Detaching from the window stops the favor animation.
 */
package com.taobao.kepler.taolive;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LiveHomeImageGroupBinding;
import com.taobao.kepler.network.model.LiveComposite;
import com.taobao.kepler.network.model.LiveDTO;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.HttpUtils;

import java.text.SimpleDateFormat;

public class TaoliveHomeImageGroup extends FrameLayout{
  LiveHomeImageGroupBinding mBinding;
  TaoliveFavorFrame favorFrame;


  public TaoliveHomeImageGroup(@NonNull Context context) {
    this(context,null);
  }

  public TaoliveHomeImageGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TaoliveHomeImageGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_home_image_group, this, true);
    favorFrame = new TaoliveFavorFrame(getContext());
    favorFrame.onCreateView(mBinding.favStub.getViewStub());
  }


  public void loadData(LiveComposite composite) {
    LiveDTO liveDTO = composite.liveDTO;
    // With no live entry, the title, cover and click listener keep whatever an earlier call set,
    // or stay empty on a first call.
    if(liveDTO != null){
      mBinding.liveTitle.setText(liveDTO.title);
      Glide.with(getContext()).load(HttpUtils.getHttpPath(liveDTO.liveImg1)).into(mBinding.liveCover);
      long liveId = liveDTO.liveId;
      long accountId = liveDTO.accountId;
      mBinding.liveContent.setOnClickListener(HomeImageItemClickListener.create(this, liveId, accountId));
    }

    LiveDTO replayLiveDTO = composite.replayLiveDTO;
    if(replayLiveDTO != null){
      Glide.with(getContext()).load(HttpUtils.getHttpPath(replayLiveDTO.liveImg2))
          .placeholder(R.drawable.taolive_placeholder)
          .into(mBinding.replyCover);
    }
    // Set even when there is no replay entry, so the pane always opens the video route.
    mBinding.replyContent.setOnClickListener(HomeImageClickListener.create(this));

    LiveDTO preLiveDTO = composite.preLiveDTO;
    if(preLiveDTO != null){
      mBinding.livePreTitle.setText(preLiveDTO.title);
      // Built on each call; the pattern gives month, day and 24-hour time.
      SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
      mBinding.livePreTime.setText("直播时间:" + sdf.format(preLiveDTO.startTime));
      Glide.with(getContext()).load(HttpUtils.getHttpPath(preLiveDTO.liveImg2)).placeholder(R.drawable.taolive_placeholder).into(mBinding.preCover);
    }else{
      // With no preview, fixed texts show and the cover falls back to the composite's own preview
      // image URL.
      mBinding.livePreTitle.setText("暂无预告");
      mBinding.livePreTime.setText("主播们正在积极准备");
      Glide.with(getContext()).load(HttpUtils.getHttpPath(composite.preLiveImgUrl)).placeholder(R.drawable.taolive_placeholder).into(mBinding.preCover);
    }
  }

  void onLiveItemClick(long liveId, long accountId, View view) {
    // Sends the id as a string under the liveId key before opening the room through LiveLauncher.
    KeplerUtWidget.utWidget(getContext(),"LiveEnter", "liveId", liveId + "");
    LiveLauncher.launchLive(liveId,accountId, true);
  }

  void onReplyClick(View view){
    ARouter.getInstance().build("/kepler/operate_video").navigation();
    KeplerUtWidget.utWidget(getContext(),"ReplyEnter");
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the favor loop whenever the card leaves the window, so the repeating post does not
    // outlive the card's attachment.
    destroy();
  }

  public void destroy() {
    favorFrame.onDestroy();
  }
}
