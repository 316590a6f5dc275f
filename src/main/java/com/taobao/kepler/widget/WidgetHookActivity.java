/*
 * Redirects intents aimed at registered class names to this activity, which then shows a test
 * content view chosen by an integer index extra. hookActivity rewrites such an intent in place,
 * putting in the index stored for that class name. launchActivity opens this activity directly
 * with a given index, and onCreate picks the content from the index, defaulting to 1. The registry
 * set and index map are static, so all callers share them.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.ui.activity.ZtcBaseActivity;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.widget.calendar.KCalWidget;
import com.taobao.kepler.widget.test.ContentLayout01;
import com.taobao.kepler.widget.test.ContentLayout02;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用来将"待测试"的Activity包装起来
 */
public class WidgetHookActivity extends ZtcBaseActivity {

    public static final int MVVM_DEMO = 4;

    public static final int CAL_INDEX = 3;

    // 需要替换注册的Activity Class
    public static Set<String> hookCls = new HashSet<>();
    // 不同的hook类替换功能Map
    public static Map<String, Integer> indexMap = new HashMap<>();

    private static final String INDEX = "index";

    public WidgetHookActivity() {
    }

    public static void hookActivity(Context context, Intent intent) {
        hookActivity(context, intent, 1);
    }

    // 检查类是否在待替换集合
    public static void hookActivity(Context context, Intent intent, int position) {

        // Returns with the intent unchanged when nothing is registered or the intent names no
        // explicit component.
        if (hookCls.size() == 0 || intent == null || intent.getComponent() == null) {
            return;
        }
        String hockSelfCls = intent.getComponent().getClassName();
        if (hookCls.contains(hockSelfCls)) {
            String traceCls = intent.getComponent().getClassName();
            intent.setClass(context, WidgetHookActivity.class);
            // The index extra is looked up in indexMap for the target class name.
            intent.putExtra(INDEX, indexMap.get(hockSelfCls));
        }

    }

    private static void hook(Intent intent) {
        hookCls.add(intent.getComponent().getClassName());
    }

    /**
     * Registers the class and records its index in one step, so hookActivity can pass that index
     * on.
     */
    private static void hook(Intent intent, int position) {
        hookCls.add(intent.getComponent().getClassName());
        indexMap.put(intent.getComponent().getClassName(), position);
    }

    private void unhook(Intent intent) {
        hookCls.remove(intent.getComponent().getClassName());
    }

    /**
     * Opens this activity straight away with the given index, without consulting the registry.
     */
    public static void launchActivity(Context from, int position) {
        Intent intent = new Intent();
        intent.putExtra(INDEX, position);
        intent.setClass(from, WidgetHookActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no index extra, the first layout is shown. Indexes other than 1, 2 and CAL_INDEX
        // (for example MVVM_DEMO) set no content view.
        int pos = getIntent().getIntExtra(INDEX, 1);
        if (pos == 1) {
            setContentView(new ContentLayout01(this));
        } else if (pos == 2) {
            setContentView(new ContentLayout02(this));
        } else if (pos == CAL_INDEX) {
            // The calendar index shows the calendar widget set to a fixed date.
            setContentView(new KCalWidget(this).setNowDate(CalUtils.toDate(2017, 4, 21)));
        }
    }

}
