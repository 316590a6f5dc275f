/*
 * Holiday-style home section title that inflates view_home_holiday_title into itself and wires up
 * the inherited BaseTitle views. setUi() then applies an optional style: background image, icon,
 * description text and title colour. Each style field is applied only when it is non-empty, so
 * unset fields keep whatever the layout or an earlier call set.
 */
package com.taobao.kepler2.ui.main.home.view.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.request.ImageLoader2;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.home.bean.HomeItemHolidayDataStyle;

import org.jetbrains.annotations.Nullable;

/**
 * 类名称：HomeTitleHolidayView
 * 功能介绍：节假日样式标题
 */
public class HomeTitleHolidayView extends BaseTitle {

    /**
     * Chains to the three-argument constructor so that init() runs no matter which of these
     * constructors is used.
     */
    public HomeTitleHolidayView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTitleHolidayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation happens after the superclass constructor, so the views exist before any setter
     * inherited from BaseTitle is called.
     */
    public HomeTitleHolidayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Passing this with true attaches the inflated layout as a child of this frame.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Assigns the inherited fields from the ids in the holiday layout; the BaseTitle setters
        // depend on these.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvCheckMore = (TextView) findViewById(R.id.tv_check_more);
        llCheckMore = (LinearLayout) findViewById(R.id.ll_check_more);
        llCustomContainer = (LinearLayout) findViewById(R.id.ll_container);
    }

    /**
     * Called from init(), so an override here changes which layout is inflated.
     */
    public int getLayoutId(){
        return R.layout.view_home_holiday_title;
    }

    /**
     * A null style changes nothing; empty fields are skipped one by one, not all-or-nothing.
     */
    public void setUi(HomeItemHolidayDataStyle dataStyle){
        if (dataStyle != null){
            if (!TextUtils.isEmpty(dataStyle.bgImg)){
                ImageLoader2.with(ivBack.getContext()).url(dataStyle.bgImg).into(ivBack);
            }
            if (!TextUtils.isEmpty(dataStyle.icon)){
                ImageLoader2.with(ivIcon.getContext()).url(dataStyle.icon).into(ivIcon);
            }
            if (!TextUtils.isEmpty(dataStyle.desc)){
                tvMsg.setText(dataStyle.desc);
            }
            if (!TextUtils.isEmpty(dataStyle.titleColor)){
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on text it cannot parse.
                tvTitle.setTextColor(Color.parseColor(dataStyle.titleColor));
            }
        }
    }
}
