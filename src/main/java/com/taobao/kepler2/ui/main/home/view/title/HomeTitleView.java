/*
 * Builds a title row by inflating view_home_title into itself and filling the icon, title,
 * message, check-more and container fields declared in BaseTitle.
 */
package com.taobao.kepler2.ui.main.home.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.kepler.R;

import org.jetbrains.annotations.Nullable;

/**
 * Title row of a home module: icon, title, message and a "check more" entry (the everyday twin of
 * HomeTitleHolidayView).
 */
public class HomeTitleView extends BaseTitle {

    public HomeTitleView(@NonNull Context context) {
        // Both shorter constructors end in the three-argument one with defStyleAttr 0, so each
        // path inflates the layout.
        this(context, null);
    }

    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's views as children of this view, so the lookups below
        // find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_title, this, true);
        // Each lookup gives null if the layout has no view with that id.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvCheckMore = (TextView) findViewById(R.id.tv_check_more);
        llCheckMore = (LinearLayout) findViewById(R.id.ll_check_more);
        llCustomContainer = (LinearLayout) findViewById(R.id.ll_container);
    }
}
