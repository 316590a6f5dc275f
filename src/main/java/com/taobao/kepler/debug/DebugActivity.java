/*
 * Builds a developer screen of buttons that run one-off test actions: dialog prompts, toggling the
 * SPDY and SSL network switches, routing to test pages, and pointing the Weex engine at a remote
 * devtool proxy. onCreate builds a scroll view holding a toolbar and an empty vertical container.
 * It then calls initData to fill a list of label/listener pairs, and initLayout to turn that list
 * into rows of three buttons. The list is filled only when the env_switch string resource equals
 * "1" (case ignored); otherwise the screen shows just the toolbar. The onDebugActionClick methods
 * hold the action bodies, and the static isNetDowngrade flag carries the network toggle's state
 * across instances.
 */
package com.taobao.kepler.debug;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import anetwork.channel.config.NetworkConfigCenter;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.activity.ZtcBaseActivity;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

import router.RouterWrapper;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.global.SwitchConfig;

import navigation.UrlNavigator;

import org.jetbrains.annotations.Nullable;

import appinfo.AppConfig;

public class DebugActivity extends ZtcBaseActivity {

    /**
     * Ordered label/listener pairs; their order decides each button's position in the
     * three-per-row grid built by initLayout.
     */
    private List<Pair<String, View.OnClickListener>> configList;
    /**
     * Vertical container created in onCreate; each of its children is one horizontal row of
     * buttons.
     */
    private LinearLayout contentView;
    /**
     * Static, so it lives as long as the process and a recreated screen still shows the matching
     * toggle label.
     */
    private static boolean isNetDowngrade = false;


    private void initData() {
        configList = new ArrayList<>();
        // When the resource is anything other than "1", configList stays empty and initLayout only
        // clears the container.
        if (AppConfig.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1")) {
            configList.add(new Pair<>("切换环境", DebugActionClickListener.create(this)));
            // This label must match the literal compared in onDebugActionClick2, because that
            // method picks its branch from the button's current text.
            configList.add(new Pair<>(isNetDowngrade?"停止抓包":"开启抓包", DebugActionClickListener2.create(this)));
            configList.add(new Pair<>("设置IP地址", DebugActionClickListener3.create(this)));
            configList.add(new Pair<>("KeplerTestActivity", DebugActionClickListener4.create(this)));
            configList.add(new Pair<>("统一导航测试", DebugActionClickListener5.create(this)));

            configList.add(new Pair<>("外链测试", DebugActionClickListener6.create(this)));
            configList.add(new Pair<>("连接debugger", DebugActionClickListener7.create(this)));


            configList.add(new Pair<>("windvane js bridge", DebugActionClickListener8.create(this)));
            configList.add(new Pair<>("tbopen ARouter", DebugActionClickListener9.create(this)));

            configList.add(new Pair<>("查看js bundle中的测试页", DebugActionClickListener10.create(this)));
            /**
             * 如有其他配置需求可以直接修改
             */
        }
    }
    /**
     * Delegates to the dialog helper inherited from the base activity.
     */
    void onDebugActionClick(View v) {
        mDialogHelper.alertSwitch();
    }

    void onDebugActionClick2(View v) {
                Button bt = (Button) v;
                // Branches on the visible label instead of isNetDowngrade, so label and flag must
                // stay in step. Any text other than the exact "开启抓包" takes the else branch.
                if (bt.getText().equals("开启抓包")) {
                    // Turns off the global SPDY switch, the SPDY SSL switch and the network SSL
                    // setting together. The else branch turns all three back on.
                    SwitchConfig.getInstance().setGlobalSpdySwitchOpen(false);
                    SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(false);
                    NetworkConfigCenter.setSSLEnabled(false);
                    bt.setText("停止抓包");
                    // Opaque ARGB text colours mark the state: this red shows the switches are
                    // off, and the blue below shows they are restored.
                    bt.setTextColor(0xffcf0018);
                    isNetDowngrade = true;
                } else {
                    SwitchConfig.getInstance().setGlobalSpdySwitchOpen(true);
                    SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(true);
                    NetworkConfigCenter.setSSLEnabled(true);
                    bt.setText("开启抓包");
                    bt.setTextColor(0xff4b8df8);
                    isNetDowngrade = false;
                }
    }

    void onDebugActionClick3(View v) {
                mDialogHelper.alertH5Test();
    }

    void onDebugActionClick4(View v) {
                    // Builds a sample DTO so the route receives string, int, boolean and object
                    // extras in one navigation.
                    MKeyValueDTO obj = new MKeyValueDTO();
                    obj.comparedValue = "sampleuser";
                    RouterWrapper.getInstance().build("/kepler/test").withString("name", "sampleuser")
                            .withInt("age", 111).withBoolean("girl", true).withObject("object", obj).navigation();
    }

    void onDebugActionClick5(View v) {
                // Passes a fixed test URL whose query carries a URL-encoded payload to the unified
                // navigator, with the screen's context.
                UrlNavigator.UnifiedNavigation(getContext(),"http://h5.promo.example/index.html/#!/audio?mRawDto=%7b%22id%22%3a1183%2c%22replayCount%22%3a0%2c%22videoName%22%3a%22%e6%88%91%e4%ba%86%e6%ad%8c%e6%9b%b2%22%2c%22videoUrl%22%3a%22http%3a%2f%2fcloud.video.shop.example%2fplay%2fu%2f519967%2fp%2f1%2fe%2f6%2ft%2f1%2f50062594974.mp4%22%7d");
    }

    void onDebugActionClick6(View v) {
                RouterWrapper.getInstance().build("/test/webview")
                        .withString("url", "file:///android_asset/scheme-test.html").navigation();
    }

    void onDebugActionClick7(View v) {
                String debugger = "http://203.0.113.10:8088/devtool_fake.html?_wx_devtool=ws://203.0.113.10:8088/debugProxy/native";
                try {
                     // Only the _wx_devtool query parameter is used; the rest of the URL serves
                     // just to carry it.
                     Uri uri = Uri.parse(debugger);
                    String result = uri.getQueryParameter("_wx_devtool");

                    // If the parameter is missing or empty, nothing changes and no message is
                    // shown.
                    if (!TextUtils.isEmpty(result)) {
                        // The proxy URL and debug-mode flag are set before WXSDKEngine.reload(),
                        // so the reloaded engine starts with remote debugging on.
                        WXEnvironment.sRemoteDebugProxyUrl = result;
                        WXEnvironment.sRemoteDebugMode = true;
                        WXSDKEngine.reload();
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(getContext(),"devtool connected",0).show();
                    }


                } catch (Exception e) {
                    // Any parsing or reload failure is only printed; the screen stays as it is.
                    e.printStackTrace();
                }

    }

    void onDebugActionClick8(View v) {
                RouterWrapper.getInstance().build("/kepler2/ui/h5/v2")
                        .withString("page_url", "http://wapp.m.shop.example/app/windvane/jsbridge.html")
                        .withString("page_title", "windvane js bridge")
                        .navigation();
    }

    void onDebugActionClick9(View v) {
                // Uses the four-argument navigator overload, passing null for the third argument
                // and the runnable from DebugDelayedRunnable.get() as the fourth.
                UrlNavigator.UnifiedNavigation(getContext(),"tbopen://m.shop.example/tbopen/index.html?spm=a230r.1.14.1.5f749875JkjnTr&id=524532459145&cm_id=140105335569ed55e27b&abbucket=17",null,DebugDelayedRunnable.get());
    }

    void onDebugActionClick10(View v) {
                UrlNavigator.UnifiedNavigation(getContext(),"qap:///testIndex/index.js");
    }

    static void runDelayedDebugAction() {
    }

    // Handlers the remaining click files call; no button of this screen is given to them.
    void onDebugActionClick11(View v) { }
    void onActivityClicked(View v) { }
    static void onSecondClicked(View v) { }
    static void onThirdClicked(View v) { }
    static void onStaticActionClick(View v) { }
    static void onInitDataClicked(View v) { }

    private void initLayout() {
        // Clearing first keeps a repeated call from stacking a second copy of the grid.
        contentView.removeAllViews();
        if (configList == null || configList.isEmpty()) {
            return;
        }
        int index =0;
        LinearLayout button_line = null;
        for (Pair<String, View.OnClickListener> configGroup : configList) {
            Button button = new Button(this);
            button.setTextColor(0xff090909);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            button.setText(configGroup.first);
            button.setOnClickListener(configGroup.second);
            // Each button gets weight 1 in its row, so the buttons of a row share the width
            // equally; a row holding one button fills it alone.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            // Margins are in pixels, not dp.
            lp.setMargins(2, 5, 2, 5);
            // three buttons per row
            if (index%3 ==0){
                button_line = new LinearLayout(this);
                button_line.setOrientation(LinearLayout.HORIZONTAL);
                contentView.addView(button_line);
            }else {
                // Reuses the last child of contentView, which is the row created at the latest
                // multiple of three. This depends on contentView holding only these rows.
                button_line = (LinearLayout) contentView.getChildAt(contentView.getChildCount()-1);
            }
            button_line.addView(button, lp);
            index++;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scroll view wraps the whole page, so a tall grid scrolls together with the toolbar.
        ScrollView scrollView = new ScrollView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout top = new LinearLayout(this);
        scrollView.addView(top, layoutParams);
        top.setBackgroundColor(ContextCompat.getColor(this, R.color.common_window_bg));
        top.setOrientation(LinearLayout.VERTICAL);
        setContentView(scrollView);
        // The toolbar's back action finishes the screen; its other actions do nothing.
        NavigationToolbar navigationToolbar = new NavigationToolbar(this);
        navigationToolbar.useStatusBarPaddingOnKitkatAbove();
        navigationToolbar.hideAssistAction();
        navigationToolbar.setTitle("阿里妈妈测试套装");
        navigationToolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }

            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                finish();
            }
        });

        top.addView(navigationToolbar);

        // contentView must exist before initLayout runs, since initLayout clears and fills it, and
        // initData must run first so the list is ready.
        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        top.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initData();
        initLayout();
    }
}
