/*
 * Shows notices one line at a time, sliding each new message up in place of the last. build stores
 * the list and text style, creates the ScrollHandler and installs the view factory and animations,
 * so it must run before startAutoScroll. Each start message shown by the handler advances
 * currentId, displays the matching message and re-posts itself after the interval. A stop message
 * or leaving the window cancels the pending step.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{

    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private float mTextSize;
    private int mPadding;

    //停止滚动
    private final static int STATE_PAUSE = 2;
    //正在滚动
    private final static int STATE_SCROLL = 3;
    //滚动状态
    private int mScrollState = STATE_PAUSE;
    private List<MarketingNoticeBean> textList;
    private int textColor;
    /**
     * Counts up without bound and is reduced modulo the list size when read; -1 means nothing is
     * shown yet, so the first step shows item 0.
     */
    private int currentId = -1;
    private Context mContext;
    private VerticalTextView.ScrollHandler handler;
    private boolean isBuild;

    public VerticalTextView(Context context) {
        this(context, null);
        this.mContext = context;

    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textList = new ArrayList<>();
        this.mContext = context;

    }


    private void setAnimTime(long animDuration){

        // The factory builds the switcher's child TextViews through makeView, which reads the
        // style fields.
        setFactory(this);

        // animDuration is both a time in milliseconds and a distance in pixels: with 300, incoming
        // text moves from 300 px below to 0 while outgoing text moves from 0 to -300, each over
        // 300 ms.
        Animation in = new TranslateAnimation(0, 0, animDuration, 0);
        in.setDuration(animDuration);//滚动动画时间
        in.setInterpolator(new AccelerateInterpolator());

        Animation out = new TranslateAnimation(0, 0, 0, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }


    public VerticalTextView build(List<MarketingNoticeBean> textList, int textSize, int padding, int textColor, long scrollDuration, long animDuration){
        this.isBuild = true;
        this.textList = textList;
        this.currentId = -1;
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.textColor = textColor;
        handler = new ScrollHandler(this,scrollDuration);
        // Style fields are assigned above before this call, since its factory call builds views
        // from them.
        setAnimTime(animDuration);
        return this;
    }

    public VerticalTextView build(List<MarketingNoticeBean> textList){
        // Defaults are text size 14, no padding, a dark text colour from resources, 3000 ms
        // between items and 300 ms per slide.
        return build(textList,14,0, getResources().getColor(R.color.font_color_333),3000,300);
    }

    /**
     * Uses the same modulo as the scroll step; returns null before the first step, or when the
     * list is empty or null.
     */
    public MarketingNoticeBean getNowItem(){
        if(textList != null && textList.size()>0&&currentId!= -1) {
            return textList.get(currentId % textList.size());
        }else return null;
    }


    /**
     * Holds the view only weakly, so delayed messages waiting in the queue do not keep it alive.
     */
    public static class ScrollHandler extends Handler {


        public final WeakReference<TextSwitcher> switcherRef;
        public final long delay;

        public ScrollHandler(TextSwitcher switcher,long scrollDuration) {
            this.switcherRef = new WeakReference<>(switcher);
            this.delay = scrollDuration;
        }

        @Override
        public void handleMessage(Message msg) {
            VerticalTextView textSwitcher = (VerticalTextView) switcherRef.get();
            switch (msg.what){
                case FLAG_START_AUTO_SCROLL:
                    if (VerticalTextView.getTextList(textSwitcher).size() > 0) {
                        // Advances, then wraps: with three items, the successive ids 0, 1, 2, 3
                        // show items 0, 1, 2, 0.
                        VerticalTextView.setCurrentId(textSwitcher, VerticalTextView.getCurrentId(textSwitcher)+1);
                        textSwitcher.setText(((MarketingNoticeBean) VerticalTextView.getTextList(textSwitcher).get(VerticalTextView.getCurrentId(textSwitcher) % VerticalTextView.getTextList(textSwitcher).size())).msg);
                    }
                    // Only a list of two or more items keeps re-posting; a single item is shown
                    // once and stays.
                    if (VerticalTextView.getTextList(textSwitcher).size() > 1) {
                        VerticalTextView.getHandler(textSwitcher).sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL,delay);
                    }
                    break;
                case FLAG_STOP_AUTO_SCROLL:
                    // Drops the queued next step, which ends the self-repeating chain; the text
                    // already shown stays.
                    VerticalTextView.getHandler(textSwitcher).removeMessages(FLAG_START_AUTO_SCROLL);
                    break;
            }
        }
    }


    /**
     * Accessors through which ScrollHandler reads and updates a view's handler, list and index.
     */
    public static ScrollHandler getHandler(VerticalTextView verticalTextView) {
        return verticalTextView.handler;
    }

    public static List getTextList(VerticalTextView verticalTextView) {
        return verticalTextView.textList;
    }

    public static int getCurrentId(VerticalTextView verticalTextView) {
        return verticalTextView.currentId;
    }


    public static void setCurrentId(VerticalTextView verticalTextView, int id) {
        verticalTextView.currentId = id;
    }


    @Override
    public View makeView() {
        // Each line is 36 dp tall, a single line ending in an ellipsis, with padding, colour and
        // size taken from the values set in build.
        TextView textView = new TextView(mContext);
        textView.setHeight(DensityUtils.dp2px(mContext, 36));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(mPadding,mPadding,mPadding,mPadding);
        textView.setTextColor(textColor);
        textView.setTextSize(mTextSize);
        textView.setClickable(true);

        return textView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every pending message so that scrolling stops once the view leaves the window; it
        // resumes only through another startAutoScroll.
        if(handler!=null) handler.removeCallbacksAndMessages(null);

    }

    /**
     * start auto scrolling with fixed time interval
     */
    public void startAutoScroll() {
        mScrollState = STATE_SCROLL;
        // Removing queued steps first keeps a single chain running, so repeated calls do not speed
        // up the scroll.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }


    /**
     * stop auto scrolling
     */
    public void stopAutoScroll() {
        mScrollState = STATE_PAUSE;
        if (handler != null) handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    public boolean isBuild() {
        return isBuild;
    }


    public void setTextList(List<MarketingNoticeBean> data){
        // Swaps the list without resetting currentId; the modulo in the scroll step keeps the
        // index in range for any non-empty list.
        textList = data;
    }
}
