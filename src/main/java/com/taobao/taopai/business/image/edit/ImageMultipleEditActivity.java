/*
 * Hosts the multi-image editing fragment. onCreate first opens a media session, then sets the
 * theme and fullscreen mode and checks the intent params. When no serialized params are present,
 * it builds them from the intent's data URI and a JSON list of elements. It then builds a
 * component and adds the editing fragment under a tag. Key presses and resume are passed on to the
 * fragment, destroy flags the fragment and closes the session, and locate hands the session, media
 * factory and component to code that asks by class.
 */
package com.taobao.taopai.business.image.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.drabelor.business.ParamsAvailabilityChecker;
import com.taobao.taopai.business.DrabelorActivityComponent;
import com.taobao.drabelor.business.DrabelorStyles;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.ThemeType;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.tixel.api.session.SessionUsage;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import app.common.StatusBarUtils;
import common.WindowInsetsHelper;
import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import app.image2.ImageConfigHelper;
import app.util3.IntentUtils;
import app.log.Logger;
import media.cover.OrientationHelper;
import drabelor.picker.UtStatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageMultipleEditActivity extends AppCompatActivity implements ObjectLocator<Activity>,ParamsAvailabilityChecker {

    private ImageMultipleEditFragment mFragment;
    private DrabelorParams drabelorParams;
    private DrabelorComponent component;
    private MediaFactory bootstrap;
    private SessionClient session;

    /**
     * Checks the params and also normalizes them into the activity intent's extras, so later reads
     * of "pissaro_drabelor_param" and "PREVIEW_CHECKED" find them.
     */
    @Override
    public boolean isParamsAvailable(Intent intent) {
        if (intent == null) {
            return false;
        }

        Serializable serializable = getIntent().getSerializableExtra("pissaro_drabelor_param");
        if (serializable == null) {
            // With no serialized params, they are parsed from the intent's data URI and then
            // stored back as the serialized extra.
            DrabelorParams drabelorParams = DrabelorParams.from(intent.getData());
            if (drabelorParams == null) {
                return false;
            }
            ArrayList<MediaImage> list = new ArrayList<>();
            // Each JSON element becomes a non-local MediaImage whose path is fileUrl, or cdnUrl
            // when fileUrl is empty. For example, an element with an empty fileUrl and a set
            // cdnUrl gets the cdnUrl as its path.
            if (drabelorParams.elements != null && !drabelorParams.elements.equals("")) {
                List<Elements> elements = JSON.parseArray(drabelorParams.elements, Elements.class);
                for (Elements element : elements) {
                    MediaImage image = new MediaImage();
                    String fileUrl = element.getFileUrl();
                    if(TextUtils.isEmpty(fileUrl))
                        fileUrl = element.getCdnUrl();
                    image.setPath(fileUrl);
                    image.setLocal(false);
                    image.setDraftId(element.getDraftId());
                    list.add(image);
                }
                getIntent().putExtra("pissaro_drabelor_param", drabelorParams);
                getIntent().putParcelableArrayListExtra("PREVIEW_CHECKED", list);
            } else {
                // On the URI path, params without elements count as unavailable, and onCreate then
                // finishes.
                return false;
            }

        } else {
            DrabelorParams drabelorParams = (DrabelorParams) getIntent().getSerializableExtra("pissaro_drabelor_param");
            // On the serialized path, elements are optional. Without them this still returns true
            // and no PREVIEW_CHECKED list is added. With them, paths come from fileUrl only and
            // the local flag is not set.
            if (drabelorParams.elements != null && !drabelorParams.elements.equals("")) {
                ArrayList<MediaImage> list = new ArrayList<>();
                List<Elements> elements = JSON.parseArray(drabelorParams.elements, Elements.class);
                for (Elements element : elements) {
                    MediaImage image = new MediaImage();
                    image.setPath(element.getFileUrl());
                    image.setDraftId(element.getDraftId());
                    list.add(image);
                }
                getIntent().putParcelableArrayListExtra("PREVIEW_CHECKED", list);
            }
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TLog.loge("Drabelor","TpLog","ImageMultipleEditActivity onCreate");
        OrientationHelper.setOrientation(ImageMultipleEditActivity.this);

        // The session is created before super.onCreate and receives savedInstanceState.
        bootstrap=SessionFactory.bootstrap(this,savedInstanceState);
        session = bootstrap.createSessionClient();
        session.setSubMission(SubMission.IMAGEEDIT);
        session.setUsageHint(SessionUsage.IMAGE_EDIT);

        // The insets listener returns the insets unchanged.
        WindowInsetsHelper.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new WindowInsetsHelper.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsHelper.WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsHelper.WindowInsetsCompat insets) {
                return insets;
            }
        });

        // A base theme is applied before super.onCreate; the theme named in the params replaces it
        // after validation.
        setTheme(DrabelorStyles.Theme_AppBase_Light);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (!isParamsAvailable(getIntent())) {
            finish();
            return;
        }
        // Reads back the params that isParamsAvailable made sure are present in the intent.
        drabelorParams= IntentUtils.getSerializableExtra(getIntent(),"pissaro_drabelor_param",DrabelorParams.class);
        ImageConfigHelper.Config(drabelorParams);
        // The component ties this activity to the params and session; locate hands it out to other
        // code.
        component = DrabelorActivityComponent.builder().setActivity(this).setParams(drabelorParams)
                .setSessionClient(session).get();
        Logger.e("TpLog", " into drabelor image edit ");
        setTheme(ThemeType.getTheme(drabelorParams.theme));
        StatusBarUtils.configNavigationBarColor(this, 0xff000000);

        // Found by tag: the crop screen is added to the same container, on top of the editor.
        mFragment = (ImageMultipleEditFragment) getSupportFragmentManager().findFragmentByTag("multiple_edit");
        if (mFragment == null) {
            // The fragment receives all intent extras, including the PREVIEW_CHECKED list built
            // during validation.
            mFragment = ImageMultipleEditFragment.newInstance(getIntent().getExtras());
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment, "multiple_edit").commitAllowingStateLoss();
        }

        final UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("imageedit-old");
        builder.setEventPage("drabelor");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("TpLog", "ImageEdit onDestroy");
        // Tells the fragment the activity is gone, so it can change how it behaves after destroy.
        if(mFragment != null)
            mFragment.setActivityDestroy(true);
        session.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a fragment exists it handles every key event, and its return value is final; the
        // superclass is not consulted.
        if(mFragment != null){
            return mFragment.onKeyDownChild(keyCode,event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        //imageEdit
        UtStatHelper.statPage("TP_ImageEdit","a211fk.13083121",drabelorParams);
        // The fragment's onResume is called directly here, in addition to its own lifecycle.
        if(mFragment != null)
            mFragment.onResume();

    }

    /**
     * Tokens are compared by identity. Only SessionClient, MediaFactory and DrabelorComponent are
     * served, and any other class yields null; for example, locate(activity, SessionClient.class)
     * returns session.
     */
    @Override
    public <T> T locate(Activity content, Class<T> token) {
        T result = null;
        if (token == SessionClient.class)
            result = token.cast(session);
        else if (token == MediaFactory.class) {
            result = token.cast(bootstrap);
        } else if (token == DrabelorComponent.class) {
            result = token.cast(component);
        }
        return result;
    }

}
