/*
 * Displays a placeholder with an image, a prompt and an optional action button for a page state
 * such as no data, no network or a server error. createModule maps each mode to an EmptyModule
 * holding that content, init applies the module to the data-bound views, and setMode reruns init.
 * As a result, the view shows the no-data state from construction until setMode is called. Clicks
 * on the action button are forwarded to whichever listener is set at click time, so the listener
 * and the mode can be set in either order.
 */
package com.taobao.kepler2.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewEmptyBinding;

import java.util.HashMap;
import java.util.Map;

import app.listener.ViewClickListener;

public class EmptyView extends RelativeLayout {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    private final ViewEmptyBinding viewBinding;

    //数据为空
    public static final int MODE_NO_DATA = 0;
    //网络异常
    public static final int MODE_NO_NETWORK = 1;
    //列表无数据
    public static final int MODE_NO_LISTDATA = 2;//数据为空
    //服务器异常
    public static final int MODE_SERVER_404 = 3;
    //页面加载中
    public static final int MODE_PAGE_LOADING = 4;
    //数据无权限
    public static final int MODE_NO_PERMISSION = 5;
    //程序异常
    public static final int MODE_PAGE_LOCAL_ERROR = 6;



    private EmptyModule module;
    private ViewClickListener actionClickListener;

    private int mode = MODE_NO_DATA;

    public static Map<Integer, EmptyModule> modeMap = new HashMap<>();

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_empty, this, true);
        init();
    }

    private void init() {
        // A new module is built on every call; nothing from the previous mode is kept.
        module = createModule(mode);
        viewBinding.ivImg.setImageResource(module.idRes);
        viewBinding.tvPrompt.setText(module.title);
        // Only the network and server-error modes have clickable set, so only those show the
        // refresh button.
        viewBinding.tvAction.setVisibility(module.clickable ? VISIBLE : GONE);
        viewBinding.tvAction.setText(module.btnText);
        // Each init attaches a fresh wrapper. The wrapper reads actionClickListener when clicked,
        // so a listener set later still receives clicks, and with no listener a click does
        // nothing.
        viewBinding.tvAction.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (actionClickListener != null) {
                    actionClickListener.viewClick(v);
                }
            }
        });
    }

    //针对不同的场景，使用不同的图片、文案显示
    private EmptyModule createModule(int mode) {
        // For example, mode 1 (MODE_NO_NETWORK) yields the network prompt with a visible "点击刷新"
        // button, while mode 0 hides the button.
        if (mode == MODE_NO_DATA) {
            return new EmptyModule("暂无数据", R.drawable.ic_emtpy_no_data, false, "");
        } else if (mode == MODE_NO_NETWORK) {
            return new EmptyModule("您的网络不佳", R.drawable.ic_emtpy_no_network, true, "点击刷新");
        } else if (mode == MODE_NO_LISTDATA) {
            return new EmptyModule("列表数据为空", R.drawable.ic_emtpry_no_listdata, false, "");
        } else if (mode == MODE_SERVER_404) {
            return new EmptyModule("服务器异常", R.drawable.ic_empty_server_404, true, "点击刷新");
        } else if (mode == MODE_PAGE_LOADING) {
            return new EmptyModule("正在加载", R.drawable.ic_empty_loading, false, "");
        } else if (mode == MODE_PAGE_LOADING) {
            return new EmptyModule("正在加载", R.drawable.ic_empty_loading, false, "");
        } else if (mode == MODE_PAGE_LOCAL_ERROR) {
            return new EmptyModule("程序异常", R.drawable.ic_empty_loading, false, "");
        } else {
            // This else branch handles MODE_NO_PERMISSION (5) and also any mode value not matched
            // above.
            return new EmptyModule("暂无权限", R.drawable.ic_empty_no_permission, false, "");
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // The action listener is a field, so it survives the mode change.
        init();
    }

    public int getMode() {
        return mode;
    }

    public void setActionClickListener(ViewClickListener clickListener) {
        actionClickListener = clickListener;
    }

    public void setRadius() {
        // This replaces the root's whole background, including any background set earlier through
        // setViewBackground.
        viewBinding.llRoot.setBackground(viewBinding.llRoot.getResources().getDrawable(R.drawable.shape_radius_30));
    }

    /**
     * The setter receives the root container, and this view is returned so calls can be chained.
     */
    public EmptyView setViewBackground(ViewBackgroundSetter backgroundSetter) {
        backgroundSetter.setViewBackground(viewBinding.llRoot);
        return this;
    }

    public interface ViewBackgroundSetter {
        void setViewBackground(View root);
    }

    /**
     * Plain holder for one mode's content; idRes is a drawable resource id, and btnText is shown
     * only when clickable is true.
     */
    public static class EmptyModule {
        public String title;
        public int idRes;
        public boolean clickable;
        public String btnText;

        public EmptyModule(String title, int idRes, boolean clickable, String btnText) {
            this.title = title;
            this.idRes = idRes;
            this.clickable = clickable;
            this.btnText = btnText;
        }
    }


}
