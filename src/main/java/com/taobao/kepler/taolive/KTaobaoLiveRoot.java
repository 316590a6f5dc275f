/*
 * Builds the live room layout: a two-page pager whose first page is a KTaobaoLiveView bound to the
 * video stub, and a close button that finishes the hosting activity. Every touch is also fed to
 * the video layout, shifted into its coordinate space, before normal dispatch.
 */
package com.taobao.kepler.taolive;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler.taolive.databinding.TaobaoLiveRootBinding;
import com.taobao.kepler.utils.DisplayUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;

public class KTaobaoLiveRoot extends FrameLayout{
  TaobaoLiveRootBinding mBinding;
  public KTaobaoLiveRoot(@NonNull Context context) {
    this(context,null);
  }

  public KTaobaoLiveRoot(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The shorter constructors chain here, so init runs once on every construction path.
   */
  public KTaobaoLiveRoot(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  private void init() {
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.taobao_live_root, this, true);
    mBinding.liveFramePager.setAdapter(new LivePagerAdapter());
    mBinding.liveClose.setOnClickListener(v-> ActivityUtils2.getActivity(getContext()).finish());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Example: with padding 0 and a 60 px status bar, a touch at y=300 reaches the video layout at
    // y=240; the second offset puts it back to 300 before the root's own children see it.
    int offsetTop = getPaddingTop() + DisplayUtils.getStatusBarHeight(getContext());
    ev.offsetLocation(0,-offsetTop);
    mBinding.videoStubLayout.dispatchTouchEvent(ev);
    ev.offsetLocation(0,offsetTop);
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Indexed by page position so destroyItem removes the same view that instantiateItem added; its
   * length matches getCount.
   */
  public View[] views = new View[2];
  public class LivePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself, so an identity check is the match.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(views[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = null;
      if(position == 0){
        view = new KTaobaoLiveView(container.getContext()).initLive(mBinding.videoStub.getViewStub());
      }else{
        view = new View(container.getContext());
      }
      views[position] = view;
      container.addView(view);
      return view;
    }
  }
}
