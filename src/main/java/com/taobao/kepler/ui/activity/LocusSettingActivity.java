/*
 * Settings screen for the gesture password: a switch shows and changes whether a pattern is
 * required, and a reset row starts a pattern change. onResume re-syncs the switch and reset row
 * with LocusSecurityManager. A switch flip or reset tap logs an analytics hit and, when the stored
 * state differs, opens LocusAuthActivity in the matching mode; that screen, not this one, changes
 * the stored flag.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.prefs.LocusSecurityManager;
import com.taobao.kepler.ui.view.locus.SignatureType;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class LocusSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = LocusSettingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.locus_switch)
    SwitchCompat swOpen;
    @BindView(R.id.locus_rl_reset)
    View vReset;
    @BindView(R.id.locus_setting_divider)
    View divider;

    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {

        }
    };

    /**
     * Tag values for the clickable views. onClick switches on getValue, so value 1 is what it
     * treats as reset.
     */
    public enum ACTION {

        OPEN(0), RESET(1);
        private int value;

        private ACTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locus_setting);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so backing out of the gesture screen snaps the switch back to the
        // stored value. For example, turning the switch off while a pattern is required and then
        // cancelling the check makes update see true on return and set the switch checked again.
        update();
    }

    private void init() {
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.hideAssistAction();
        toolbar.setTitle(getResources().getString(R.string.title_locus_setting));

        swOpen.setTag(ACTION.OPEN);
        vReset.setTag(ACTION.RESET);

        // The switch gets no click listener; its changes arrive only through onCheckedChanged, so
        // its OPEN tag never reaches a case in onClick.
        swOpen.setOnCheckedChangeListener(this);
        vReset.setOnClickListener(this);
    }

    /**
     * 根据手势密码开关状态刷新界面
     */
    private void update() {
        // setChecked reaches onCheckedChanged only when the state actually changes, and then its isChecked
        // already equals the store value. So no gesture screen opens, and only the analytics hit
        // is sent.
        if (LocusSecurityManager.getInstance().isNeedLocusPwd()) {
            swOpen.setChecked(true);
            vReset.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            swOpen.setChecked(false);
            vReset.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views without an ACTION tag are ignored.
        if (tag != null && tag instanceof ACTION) {
            switch (((ACTION) tag).getValue()) {
                case 1:
                    //重置密码
                    UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(getPageName(), "reset");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    // Reset needs an existing pattern. With one, LocusAuthActivity checks it first
                    // and, after a count of 8, moves on to setting a new one; without one, only a
                    // tip is shown.
                    if (LocusSecurityManager.getInstance().isNeedLocusPwd()) {
                        Intent intent = new Intent(this, LocusAuthActivity.class);
                        intent.putExtra(LocusAuthActivity.AUTH_STEP, SignatureType.IDENTIFY.getIndex());
                        intent.putExtra(LocusAuthActivity.IS_FROM_APP, true);
                        intent.putExtra(LocusAuthActivity.IS_CHANGE_PASSWORD, true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        mDialogHepler.showTips("亲，要先设置手势密码额");
                    }
                    break;
                case 0:
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        //更改手势密码的开关状态
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(getPageName(), "open");
        // Inside this callback swOpen.isChecked() already equals isChecked.
        builder.setProperty("is_check", swOpen.isChecked() + "");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        // The two checks compare the new switch state with the stored flag, so at most one fires.
        // Example: stored true and the user turns the switch off, so the check mode opens with
        // IS_CHANGE_CLOSE, which clears the flag on success.
        if (LocusSecurityManager.getInstance().isNeedLocusPwd() && !isChecked) {
            //如果打开状态打开，关闭enabled，用户需要验证手势密码
            Bundle bundle = new Bundle();
            bundle.putInt(LocusAuthActivity.AUTH_STEP, SignatureType.IDENTIFY.getIndex());
            bundle.putBoolean(LocusAuthActivity.IS_FROM_APP, true);
            bundle.putBoolean(LocusAuthActivity.IS_CHANGE_CLOSE, true);
            Intent intent = new Intent();
            intent.setClass(this, LocusAuthActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        // Example: stored false and the user turns the switch on, so the setting mode opens with
        // IS_CHANGE_NEW, which sets the flag once a pattern is saved.
        if (!LocusSecurityManager.getInstance().isNeedLocusPwd() && isChecked) {
            //如果打开状态关闭，打开enabled，用户需要设置手势密码
            Bundle bundle = new Bundle();
            bundle.putInt(LocusAuthActivity.AUTH_STEP, SignatureType.SAMPLE.getIndex());
            bundle.putBoolean(LocusAuthActivity.IS_FROM_APP, true);
            bundle.putBoolean(LocusAuthActivity.IS_CHANGE_NEW, true);
            Intent intent = new Intent();
            intent.setClass(this, LocusAuthActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
