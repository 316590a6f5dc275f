/*
 * Shows a remote promotional image full screen and turns a tap on it into an H5 page. Callers use
 * launchActivity, which passes the image URL, click URL and activity id as extras. onCreate loads
 * the image as a bitmap with Glide, and only when a usable bitmap arrives does showSplash animate
 * it, wire the image and close clicks, and report the activity id to the server. Both clicks send
 * a UT control event and finish the splash. The enter transition is disabled and the exit
 * animation is set in onPause.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.AccountEntity;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddFirstLoadedRequest;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SplashActivity extends ZtcBaseActivity {

    public static final String INTENT_CLICK_URL = "click_url";
    public static final String INTENT_IMAGE_URL = "image_url";
    public static final String INTENT_ACTIVITY_ID = "activity_id";

    /**
     * Request code used when a calling Activity starts this screen for a result.
     */
    public static final int REQ_CODE = BaseActivity.genReqCode();

    @BindView(R.ViewId.splash_main)
    ImageView splashMain;
    @BindView(R.ViewId.splash_close)
    ImageView splashClose;

    /**
     * Sends AddFirstLoadedRequest carrying the activity id. Every listener callback is empty, so
     * success or failure has no effect on the screen.
     */
    private void addFirstLoaded(String activityId) {
        AddFirstLoadedRequest request = new AddFirstLoadedRequest();
        request.activityId = activityId;
        KPRemoteBusiness.build(request).registeListener(
                new IRemoteBaseListener() {
                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {

                    }

                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

                    }
                }
        ).startRequest();
    }

    public static void launchActivity(Context context, String imgUrl, String clickUrl, String activityId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(INTENT_CLICK_URL, clickUrl);
        intent.putExtra(INTENT_IMAGE_URL, imgUrl);
        intent.putExtra(INTENT_ACTIVITY_ID, activityId);
        // Activity callers start it for a result with REQ_CODE. Any other context gets a plain
        // start.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQ_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Runs only after the image is set, so the click handlers and the server report never happen
     * for an image that failed to load.
     */
    private void showSplash(String url, String activtyId) {
        splashMain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bonus_main_show));
        splashMain.setOnClickListener((v) -> {
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Home", "TouchAcitvity");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            // The click URL keeps its existing query, and activityId plus extMap are appended
            // after it. appendQueryParameter encodes the values, so the JSON in extMap is passed
            // safely inside the query.
            Uri.Builder mUri = Uri.parse(url).buildUpon();
            Map<String, String> extMap = new HashMap<>();
            AccountEntity curAccount = AccountManager.getInstance().getActiveAccount();
            extMap.put("appVersion", "4.6.6");
            // Each value is turned into a string by concatenating it with an empty string before
            // JSON serialization.
            extMap.put("isSubAccount", curAccount.getIsSubAccount() + "");
            extMap.put("shopGroup", curAccount.getCurShopActionType() + "");
            extMap.put("custId", curAccount.getCustId() + "");

            mUri.appendQueryParameter("activityId", activtyId);

            mUri.appendQueryParameter("extMap", JSON.toJSONString(extMap));

            Bundle mBundle = new Bundle();
            mBundle.putBoolean("showClose", true);

            String weexUrl = mUri.build().toString();
            mBundle.putString("page_url", weexUrl);
            Intent mIntent = new Intent();
            mIntent.setClass(this, H5Activity.class);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            // Finishing here means Back from the H5 page does not return to the splash.
            finish();
        });
        splashClose.setOnClickListener((v) -> {
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Home", "CloseSplash");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            finish();
        });
        // The report is sent as soon as the splash is shown, not when the user taps it.
        addFirstLoaded(activtyId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        final String imgUrl = intent.getStringExtra(INTENT_IMAGE_URL);
        final String clickUrl = intent.getStringExtra(INTENT_CLICK_URL);
        final String activtyId = intent.getStringExtra(INTENT_ACTIVITY_ID);
        // If the load fails, onResourceReady never runs, so the screen shows no image and has no
        // click handlers.
        Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A recycled bitmap cannot be drawn, so it is skipped instead of being set on the
                // view.
                if (resource != null && !resource.isRecycled()) {
                    splashMain.setImageBitmap(resource);
                    showSplashOnActivity(SplashActivity.this, clickUrl, activtyId);
                }
            }
        });
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit animation for the transition that follows pausing, such as finishing or
        // opening the H5 page.
        overridePendingTransition(0, R.anim.bonus_main_hide);
    }

    /**
     * Static entry used from the Glide callback to reach the private showSplash.
     */
    public static void showSplashOnActivity(SplashActivity activity, String url, String activityId) {
        activity.showSplash(url, activityId);
    }
}
