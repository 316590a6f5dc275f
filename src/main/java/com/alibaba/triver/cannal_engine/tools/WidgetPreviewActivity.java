/*
 * Hosts a debug preview of one widget. onCreate reads a preview URL from the launching intent and
 * builds a TRWidgetInstance. It registers a listener that adds the rendered view to the demo frame
 * or shows a toast on error, then starts rendering. The lifecycle overrides forward pause, resume,
 * stop and destroy to that instance. Each override checks for null, because no instance exists
 * when the URL extra is missing or empty.
 */
package com.alibaba.triver.cannal_engine.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.Map;

import resources.IdResources;
import resources.LayoutResources;
import app.strings.StringResources;
import widgeterror.WidgetErrorType;

/**
 * 小组件调试demo
 */
public class WidgetPreviewActivity extends FragmentActivity {

    /**
     * Created only when a preview URL is given and null otherwise, which is why every lifecycle
     * method checks it.
     */
    private TRWidgetInstance mCannalInstance;
    private TUrlImageView urlImageView;
    private FrameLayout widgetDemo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringResources.garbero_shopping_mini_app));
        setContentView(LayoutResources.activity_widget_debug);

        widgetDemo = (FrameLayout) findViewById(IdResources.widgetDemo);
        urlImageView = (TUrlImageView) findViewById(IdResources.widgetBgImage);
        // The fixed background image is loaded before the intent is checked, so it shows even when
        // no widget renders.
        urlImageView.setImageUrl("https://gw.alicdn.com/imgextra/i1/O1CN01AAm06B1dbNUX4LNda_!!6000000003754-0-tps-1080-2244.jpg");

        if (getIntent() != null) {
            String widgetDebugUrl = getIntent().getStringExtra("widgetPreviewUrl");
            // An absent or empty extra skips all widget setup, leaving only the background on
            // screen.
            if (!TextUtils.isEmpty(widgetDebugUrl)) {
                JSONObject debugParams = new JSONObject();
                // The scene params carry sceneId "0" and isPreview true, and are handed over as
                // one JSON string.
                debugParams.put("sceneId", "0");
                debugParams.put("isPreview", true);

                mCannalInstance = new TRWidgetInstance(this);
                // The listener is registered before render is called, so it is in place when
                // rendering starts.
                mCannalInstance.registerWidgetRenderListener(new TRWidgetInstance.WidgetRenderListener() {
                    @Override
                    public void onRenderSuccess(View view) {
                        // widgetDemo comes from findViewById and is null if the layout lacks that
                        // id; in that case the rendered view is dropped.
                        if (widgetDemo != null){
                            widgetDemo.addView(view);
                        }

                    }

                    @Override
                    public void onRenderError(WidgetErrorType errorType, @Nullable Map<String, String> paramMap) {
                        // The preview says why nothing is shown.
                        Toast.makeText(WidgetPreviewActivity.this, errorType.errorCode + " " + errorType.errorMessage,
                                Toast.LENGTH_LONG).show();
                    }
                });
                WidgetStartParams params = new WidgetStartParams();
                params.setDebugUrl(widgetDebugUrl);
                params.setSceneParams(debugParams.toString());
                // The debug URL and scene params travel together in WidgetStartParams, and render
                // is the only call here that starts work on the instance.
                mCannalInstance.render(params);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCannalInstance != null) {
            mCannalInstance.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCannalInstance != null) {
            mCannalInstance.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCannalInstance != null) {
            mCannalInstance.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCannalInstance != null) {
            mCannalInstance.stop();
        }
    }

}
