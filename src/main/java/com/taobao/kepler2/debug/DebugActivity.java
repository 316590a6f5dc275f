/*
 * Builds a debug screen that closes itself unless the env_switch string resource equals "1", then
 * sets up a URL box, a QR-scan launcher, a grid of action buttons and an update check. configList
 * holds label and click-handler pairs: initData fills it and initLayout turns it into rows of
 * buttons, so initData must run first. The scan button registers a ScanBroadcastReceiver for the
 * scan action before starting ScanComponentActivity, and onDestroy unregisters it. The capture
 * toggle switches SPDY and SSL off or on and keeps its state in a static field, so the label is
 * restored when the screen is reopened in the same process.
 */
package com.taobao.kepler2.debug;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import anetwork.channel.config.NetworkConfigCenter;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.Manifest;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityDebugLayoutV2Binding;
import com.taobao.kepler.scancode.ScanComponentActivity;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import updater.AppUpdater;

import mtopsdk.mtop.global.SwitchConfig;

import appinfo.AppConfig;

public class DebugActivity extends BaseActivity<ActivityDebugLayoutV2Binding> {

     public class ScanBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The scanner delivers its result as the "SCAN_RESULT" string extra; a missing or
            // empty extra counts as not a URL.
            String result = intent.getStringExtra("SCAN_RESULT");
            boolean isUrl = !TextUtils.isEmpty(result) && (result.startsWith("http://") || result.startsWith("https://"));
            if (isUrl) {
                NavigationUtil.openPage(result);
            } else {
                ToastUtils.showLongToast(DebugActivity.this, "非法url");
            }
        }
    }


    /**
     * Each pair becomes one button, and list order is the order in the grid, filled left to right
     * and then top to bottom.
     */
    private List<Pair<String, View.OnClickListener>> configList;

    /**
     * Static so it outlives this activity instance; initData reads it to choose the toggle's
     * starting label.
     */
    private static boolean isNetDowngrade;

    private void initData() {
        configList = new ArrayList<>();
        configList.add(new Pair<>("切换环境", view -> {
            EnvDialogHelper.showEnvDialog(DebugActivity.this);
        }));

        configList.add(new Pair<>(isNetDowngrade?"停止抓包":"开启抓包", view -> {
            Button btn = (Button) view;
            // The branch is chosen from the button's current text rather than from isNetDowngrade,
            // so the label itself acts as the state. The "on" branch turns off global SPDY, SPDY
            // SSL and network SSL, and the other branch turns all three back on.
            if (btn.getText().equals("开启抓包")) {
                SwitchConfig.getInstance().setGlobalSpdySwitchOpen(false);
                SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(false);
                NetworkConfigCenter.setSSLEnabled(false);
                btn.setText("停止抓包");
                btn.setTextColor(0xFFCF0018);
                isNetDowngrade = true;
            } else {
                SwitchConfig.getInstance().setGlobalSpdySwitchOpen(true);
                SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(true);
                NetworkConfigCenter.setSSLEnabled(true);
                btn.setText("开启抓包");
                btn.setTextColor(0xFF4B8DF8);
                isNetDowngrade = false;
            }
        }));

        String urlVanHall = "https://pre-m.portal.example/";
        // Opens the fixed portal page with a page title and a true flag.
        configList.add(new Pair<>("万堂Jsbridge", view -> NavigationUtil.openPage(urlVanHall,"万堂书院",true)));
    }


    private void initLayout() {
        // Clearing first means a second call rebuilds the grid instead of adding duplicate
        // buttons.
        mViewBinding.llContainer.removeAllViews();
        if(configList==null || configList.isEmpty()){
            return;
        }else{
            int count = 0;
            for(Pair<String, View.OnClickListener> item: configList){
                Button btn = new Button(DebugActivity.this);
                btn.setTextColor(0xFF090909);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                btn.setText(item.first);
                btn.setOnClickListener(item.second);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(2, 5, 2, 5);
                // With MATCH_PARENT width and weight 1, the buttons in a row share its width
                // equally.
                params.weight = 1;
                LinearLayout lineLayout;
                // Every third button starts a new horizontal row and the rest go into the last
                // row. For example, 5 buttons give rows at indices 0 and 3, so 3 buttons and then
                // 2; the current 3 entries fill one row.
                if(count%3==0) {
                    lineLayout = new LinearLayout(this);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mViewBinding.llContainer.addView(lineLayout);
                }else{
                    // Works because removeAllViews leaves llContainer holding only rows created in
                    // this loop.
                    lineLayout = (LinearLayout) mViewBinding.llContainer.getChildAt(mViewBinding.llContainer.getChildCount()-1);
                }
                lineLayout.addView(btn, params);
                count += 1;
            }
        }
    }

    private ScanBroadcastReceiver broadcastReceiver;
    @Override
    public void initViewFinish() {
        // The resource value is compared with "1" ignoring case; any other value disables the
        // page.
        boolean enableEnvSwitch = AppConfig.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1");
        // env_switch 未开启时关闭页面
        if(!enableEnvSwitch){
            // finish() only schedules closing, so the setup calls below still run.
            finish();
        }
        initOpenH5Module();
        initData();
        initLayout();
        initClick();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The receiver exists only after the scan button has been tapped at least once.
        if(broadcastReceiver!=null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


    private void initOpenH5Module() {
        EditText editText = findViewById(R.ViewIds.debug_open_h5_text);
        findViewById(R.ViewIds.debug_open_h5_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = editText.getText().toString();
                // Empty input shows a prompt toast; any other text is opened as typed, without the
                // scheme check the scan path applies.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showLongToast(DebugActivity.this, "请输入url");
                    return;
                }else{
                    NavigationUtil.openPage(url);
                }
            }
        });

        // open Activity
        findViewById(R.ViewIds.debug_open_h5_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.taobao.kepler.activity.scan.action");
                // Drops the previous receiver so that repeated taps never leave more than one
                // registered.
                if (broadcastReceiver != null) {
                    unregisterReceiver(broadcastReceiver);
                }
                broadcastReceiver = new ScanBroadcastReceiver();
                // RECEIVER_NOT_EXPORTED exists from API 33 and keeps the receiver closed to other
                // apps. Older versions require the sender to hold the app's signature permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(broadcastReceiver, filter, Manifest.permission.INTERNAL_BROADCAST, null);
                }

                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because that
                // context has no task of its own.
                Context context = KPApplication.getAppContext();
                Intent intent = new Intent(context, ScanComponentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        // An Application context has no task, so a new task is requested; an Activity context
        // launches into its current task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void initClick(){
        mViewBinding.btnCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdater.getInstance().startUpdate(false, false);
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_debug_layout_v2;
    }
}
