/*
 * A FrameLayout holding a KScrollView at child 0 and a header view at child 1 layered over it.
 * After inflation it listens to the scroll view. On each scroll it first calls updateArea, then
 * reads the AreaInfo ranges, given in scroll content coordinates. It picks the header height of
 * the range containing the scroll Y. It pushes the header up with a negative top margin when a
 * range top comes within that height below the viewport top. Last, it reports each range that
 * contains the scroll Y through updateHeader. The list is read after updateArea, so the listener
 * can refill or replace it there.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import com.taobao.kepler.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 额外功能  header悬停  并且根据区域变换进行切换
 */
public class FixHeaderScrollLayout extends FrameLayout {

    /**
     * updateHeader receives a matching AreaInfo, typed as Object, with its list index. updateArea
     * is called first on every scroll.
     */
    public interface UpdateListener{
        void updateHeader(Object colorScheme, int position);
        void updateArea();
    }

    // 只是存下来 目前没有作用
    private final List<View> mRangeList = new ArrayList<>();

    private List<AreaInfo> mAreaList = new ArrayList<>();

    private UpdateListener mListener;

    public FixHeaderScrollLayout(@NonNull Context context) {
        super(context);
    }

    private void initRangeList(){
        if(getScrollView() != null) {
            ViewGroup it = getScrollView();
            if(it.getChildAt(0) instanceof  LinearLayout){
                LinearLayout linearLayout = (LinearLayout) getScrollView().getChildAt(0);
                for(int i=0;i<linearLayout.getChildCount();i++){
                    View c = linearLayout.getChildAt(i);
                    mRangeList.add(c);
                }
            }
        }
    }

    /**
     * Treats child 1 as the header whenever there is at least one child.
     */
    public View getHeader(){
        if(getChildCount() > 0){

            return getChildAt(1);
        }
        return null;
    }

    /**
     * Requires at least two children, with child 0 a ScrollView. That child is cast to
     * KScrollView.
     */
    public KScrollView getScrollView(){
        if(getChildCount() > 1 && getChildAt(0) instanceof ScrollView){
            return (KScrollView)getChildAt(0);
        }
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        onFinishInflate2();
    }

    public void onFinishInflate2() {

        // The listener is registered only if the scroll view is present when inflation finishes.
        if(getScrollView() != null){
            getScrollView().setOnScrollChangeListener(new KScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // A negative scroll Y, as in overscroll, is treated as 0.
                    if(t < 0){
                        t = 0;
                    }

                    if(mListener != null){
                        mListener.updateArea();
                    }

                    View header = getHeader();
                    if(header != null && !CollectionUtils.isEmpty(mAreaList)){

                        // Uses the header's measured height unless a range containing t sets
                        // headerH above 0. When several ranges match, the last one in list order
                        // wins.
                        int myHeight = header.getHeight();
                        for(int i=0;i<mAreaList.size();i++){
                            AreaInfo archor = mAreaList.get(i);
                            if(archor.getHeight() == 0){
                                continue;
                            }
                            if(archor.getTop() <= t && archor.getBottom() >= t){
                                if(archor.headerH > 0){
                                    myHeight = archor.headerH;
                                }
                            }
                        }

                        boolean channelChanged = false;
                        for(int i=0;i<mAreaList.size();i++){
                            AreaInfo archor = mAreaList.get(i);
                            // h is the distance from the viewport top down to a range top.
                            // Example: myHeight 100, top 1050 and t 1000 give h 50, so topMargin
                            // becomes -(100 - 50) = -50 and the header slides up by half its
                            // height.
                            int h = archor.getTop() - t;
                            if(h > 0 && h <=  myHeight){
                                FrameLayout.LayoutParams params = (LayoutParams) header.getLayoutParams();
                                int sShouldMargin = -(myHeight - h);
                                params.topMargin = sShouldMargin;
                                header.requestLayout();

                                channelChanged = true;
                            }
                        }

                        // No range top lies within reach of the header, so the header returns to
                        // its resting position.
                        if(!channelChanged){
                            FrameLayout.LayoutParams params = (LayoutParams) header.getLayoutParams();
                            params.topMargin = 0;
                            header.requestLayout();
                        }

                        for(int i=0;i<mAreaList.size();i++){
                            AreaInfo archor = mAreaList.get(i);
                            if(archor.getHeight() == 0){
                                continue;
                            }
                            // Both ends of a range are inclusive, so a t exactly on a shared
                            // boundary reports both neighbouring ranges.
                            if(archor.getTop() <= t && archor.getBottom() >= t){
                                if(mListener != null){
                                    mListener.updateHeader(archor, i);
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    public FixHeaderScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeaderScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<AreaInfo> getAreaList() {
        return mAreaList;
    }

    public void setAreaList(List<AreaInfo> areaList) {
        this.mAreaList = areaList;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.mListener = listener;
    }


    /**
     * A vertical range in scroll content coordinates. headerH 0 means the header's measured height
     * is used. Ranges of height 0 are skipped for the header height and for callbacks, but their
     * tops still push the header.
     */
    public static class AreaInfo{
        public int top;
        public int bottom;
        public int headerH;

        public AreaInfo(int top, int bottom){
            this.top = top;
            this.bottom = bottom;
        }

        public AreaInfo(int top, int bottom, int headerHeight){
            this.top = top;
            this.bottom = bottom;
            this.headerH = headerHeight;
        }

        public int getBottom(){
            return bottom;
        }

        public int getHeight(){
            return bottom - top;
        }

        public int getTop(){
            return top;
        }
    }
}
