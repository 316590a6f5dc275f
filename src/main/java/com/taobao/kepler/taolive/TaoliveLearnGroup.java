/*
 * Recommendation card that shows only the first entry of a list of MLiveDTO: host avatar, cover,
 * nickname, title, praise count and a live or preview badge. The whole card hides when the list is
 * empty and shows again on the next non-empty load. A TaoliveFavorFrame animates favors from
 * construction until the card is detached.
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

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LiveLearnGroupBinding;
import com.taobao.kepler.network.model.MLiveDTO;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.HttpUtils;

import java.util.List;

public class TaoliveLearnGroup extends FrameLayout{
  LiveLearnGroupBinding mBinding;
  TaoliveFavorFrame favorFrame;

  public TaoliveLearnGroup(@NonNull Context context) {
    this(context,null);
  }

  public TaoliveLearnGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TaoliveLearnGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_learn_group, this, true);
    favorFrame = new TaoliveFavorFrame(getContext());
    favorFrame.onCreateView(mBinding.favStub.getViewStub());
  }

  public void loadData(List<MLiveDTO> liveDTOs) {
    if(CollectionUtils.isEmpty(liveDTOs)){
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    MLiveDTO liveDTO1 = liveDTOs.get(0);

    Glide.with(getContext()).load(HttpUtils.getHttpPath(liveDTO1.headImg)).into(mBinding.liveHeader);
    Glide.with(getContext()).load(HttpUtils.getHttpPath(liveDTO1.liveImg1)).placeholder(R.drawable.taolive_square_placeholder).into(mBinding.liveLearnCover1);
    mBinding.liveName.setText(liveDTO1.accountNick);
    mBinding.liveTitle.setText(liveDTO1.title);
    mBinding.liveStarCount.setText(formatFavNum(liveDTO1.praiseCount));
    // Status 1 shows the live badge and viewer count; any other status shows the preview badge and
    // leaves the viewer count text as it was.
    if(liveDTO1.status == 1){
      mBinding.livePepCount.setText(liveDTO1.totalJoinCount + "观看");
      mBinding.statusLive.setVisibility(VISIBLE);
      mBinding.statusPre.setVisibility(GONE);
    }else{
      mBinding.statusLive.setVisibility(GONE);
      mBinding.statusPre.setVisibility(VISIBLE);
    }
    // Only a live entry gets a click listener; for other statuses, a listener set by an earlier
    // load stays in place.
    if(liveDTO1.status == 1){
      mBinding.liveLearnGroup1.setOnClickListener(LearnGroupClickListener.create(this,liveDTO1));
    }
  }

  void onLearnGroupClick(MLiveDTO liveDTO,View view){
    KeplerUtWidget.utWidget(getContext(),"Tuijian_LiveRoom", "liveId", liveDTO.liveId + "");
    LiveLauncher.launchLive(liveDTO.liveId,liveDTO.accountId, true);
  }

  /**
   * From 10000 up, unit is the count in ten-thousands and dec is the remaining hundreds, padded to
   * two digits: 12345 gives 1万23, 10500 gives 1万05, and 10050 gives 1万 because dec is 0. Below
   * 10000 the plain number is shown.
   */
  private String formatFavNum(long favorNum) {
    String result;
    if(favorNum >= 10000){
      long unit = favorNum / 10000;
      long dec = (favorNum % 10000) / 100;
      if(dec != 0){
        result = unit + "万" + (dec < 10 ? "0" : "") + dec;
      }else{
        result = unit + "万" ;
      }
    }else{
      result = favorNum + "";
    }
    return result;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the favor loop once the card leaves the window.
    destroy();
  }

  public void destroy() {
    favorFrame.onDestroy();
  }
}
