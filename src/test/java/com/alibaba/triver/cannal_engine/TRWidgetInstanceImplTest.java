package com.alibaba.triver.cannal_engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import widgeterror.WidgetErrorType;

/** A widget whose scene is not one widgets are shown in is not started: its listener hears CL_SCENE_NOT_FOUND and the instance fails. */
@RunWith(RobolectricTestRunner.class)
public class TRWidgetInstanceImplTest {

    @Test
    public void widgetOfAnUnlistedSceneFailsWithSceneNotFound() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TRWidgetInstanceImpl instance = new TRWidgetInstanceImpl(activity, "group1", "widget1");
        final List<WidgetErrorType> errors = new ArrayList<>();
        instance.registerWidgetRenderListener(new TRWidgetInstance.WidgetRenderListener() {
            @Override
            public void onRenderSuccess(View view) {
            }

            @Override
            public void onRenderError(WidgetErrorType errorType, Map<String, String> extraInfo) {
                errors.add(errorType);
            }
        });
        WidgetStartParams params = new WidgetStartParams();
        params.setWidgetId("3000000001");
        params.setSceneParams("{\"sceneId\":999}");

        instance.render(params);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(TRWidgetConstant.CL_SCENE_NOT_FOUND.errorCode, errors.get(0).errorCode);
        assertEquals(TRWidgetConstant.WidgetState.FAILED, instance.getWidgetState().state);
    }
}
