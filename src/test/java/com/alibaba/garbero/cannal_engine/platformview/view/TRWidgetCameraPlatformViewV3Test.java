/*
 * Checks that the camera platform view's frame listener answers a failure while no camera view
 * exists, and success once the view has been attached and created. Both listeners add to one list,
 * so the answers keep the order of the calls.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.view.CameraView;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.PlatformViewHost;

/** The widget camera platform view as the engine drives it: attach, create, then its JS methods. */
@RunWith(RobolectricTestRunner.class)
public class TRWidgetCameraPlatformViewV3Test {

    @Test
    public void frameListenerAnswersFailedBeforeCreateAndSuccessAfter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TRWidgetCameraPlatformViewV3 view = new TRWidgetCameraPlatformViewV3(activity, 7);
        List<Object> answers = new ArrayList<>();

        // Called before attach and onCreated, so the camera facade is not set yet; the first
        // answer is expected to be "failed" with the facade-null error text.
        view.frameListenerStart(args -> answers.add(args[0]));

        view.attach(new SimpleComponentHolder(new MUSDKInstance(activity)), new PlatformViewHost());
        // onCreated builds the container; the asserts below expect its first child to be a
        // CameraView.
        view.onCreated();
        ViewGroup container = (ViewGroup) view.getView();
        assertNotNull(container);
        assertEquals(CameraView.class, container.getChildAt(0).getClass());
        view.frameListenerStart(args -> answers.add(args[0]));
        // dispose runs after both listener calls, and the count of two answers below shows it adds
        // none of its own.
        view.dispose();

        assertEquals(2, answers.size());
        assertEquals("failed", ((JSONObject) answers.get(0)).getString("result"));
        assertEquals("mCameraViewFacade is null", ((JSONObject) answers.get(0)).getString("error"));
        assertEquals("success", ((JSONObject) answers.get(1)).getString("result"));
    }
}
