/*
 * Shows the static and dynamic prefetch results of a PrefetchResult as two vertical lists of text
 * rows. startActivity puts the result into the intent under PREFETCH_RES_KEY; onCreate inflates
 * the layout, initView finds the two containers, and initData reads the extra back and adds one
 * TextView per string. initView has to run before initData, since the rows are added to the
 * containers it looks up.
 */
package com.alibaba.triver.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.triver.tools.prefetch.PrefetchResult;

import java.io.Serializable;
import java.util.List;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

/**
 * Triver预加载调试工具页面
 */
public class GarberoPrefetchToolActivity extends AppCompatActivity {

    /**
     * 预加载结果在Intent中的参数键
     */
    private static final String PREFETCH_RES_KEY = "prefetchResult";
    /**
     * 静态预加载展示view
     */
    private LinearLayout staticContent;

    /**
     * 动态预加载展示view
     */
    private LinearLayout dynamicContent;
    /**
     * 静态预加载页面数据
     */
    private List<String> staticData;

    /**
     * 动态预加载页面数据
     */
    private List<String> dynamicData;

    /**
     * 构造预加载展示的textview
     */
    private TextView getItem(String content) {
        // A plain TextView with default styling; layout params are applied by the caller.
        TextView item = new TextView(this);
        item.setText(content);
        return item;
    }

    /**
     * 设置预加载页面数据
     */
    private void initData() {
        try {
            PrefetchResult prefetchResult = null;
            // The extra may be absent or of another type; either way prefetchResult stays null and
            // both lists stay empty.
            Serializable prefetchObj = getIntent().getSerializableExtra(PREFETCH_RES_KEY);
            if (prefetchObj instanceof PrefetchResult) {
                prefetchResult = (PrefetchResult) prefetchObj;
            }
            if (prefetchResult == null) {
                return;
            }
            // 静态预加载结果
            staticData = prefetchResult.getStaticResult();
            // 动态预加载结果
            dynamicData = prefetchResult.getDynamicResult();

            // A null list is skipped; each string becomes one full-width row with an 8dp top
            // margin, in list order.
            if (staticData != null) {
                for (String content : staticData) {
                    TextView item = getItem(content);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DPUtil.dip2px(8);
                    staticContent.addView(item, params);
                }
            }
            if (dynamicData != null) {
                for (String content : dynamicData) {
                    TextView item = getItem(content);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DPUtil.dip2px(8);
                    dynamicContent.addView(item, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找并设置view
     */
    private void initView() {
        staticContent = findViewById(ResourceIds.prefetch_static_content);
        dynamicContent = findViewById(ResourceIds.prefetch_dynamic_content);
    }

    /**
     * pop当前页面
     *
     * @param prefetchResult 预加载结果
     */
    public static void startActivity(Context context, PrefetchResult prefetchResult) {
        // Without a context nothing is started.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, GarberoPrefetchToolActivity.class);
            // A null result leaves the extra out, so the page opens with both lists empty.
            if (prefetchResult != null) {
                intent.putExtra(PREFETCH_RES_KEY, prefetchResult);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure to start the activity is printed and not passed on to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.garbero_prefetch_tool_activity);
        initView();
        initData();
    }
}
