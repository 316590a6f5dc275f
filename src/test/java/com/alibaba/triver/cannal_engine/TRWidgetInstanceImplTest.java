/*
 * Renders TRWidgetInstanceImpl widgets with the scene params {"sceneId":999} and idles the main
 * looper so the posted render work completes. The first test checks the error that reaches the
 * render listener and the final widget state. The second reads the private helper field by
 * reflection and has it create an app context on a proxy App whose data lives in a map. It then
 * checks that the TRWidgetInstanceData stored under its class forwards a JS error to the
 * registered exception listener.
 */
package com.alibaba.triver.cannal_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.TriverWidgetHelper;
import com.alibaba.triver.cannal_engine.common.TRWidgetConstant;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgeterror.WidgetErrorType;

/**
 * A widget whose scene is not one widgets are shown in is not started: its listener hears CL_SCENE_NOT_FOUND and the
 * instance fails. The app the engine creates for a widget carries its listener where the console binder and the JS-API
 * handler look it up (TRWidgetInstanceData), so a JS error reaches the widget's exception listener.
 */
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

        // Render work is posted to the main looper, so it only runs on the idle that follows.
        instance.render(params);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one render error must arrive, so the failure is reported once and not repeated.
        assertEquals(1, errors.size());
        assertEquals(TRWidgetConstant.CL_SCENE_NOT_FOUND.errorCode, errors.get(0).errorCode);
        assertEquals(TRWidgetConstant.WidgetState.FAILED, instance.getWidgetState().state);
    }

    @Test
    public void appContextCarriesTheListenerUnderInstanceData() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TRWidgetInstanceImpl instance = new TRWidgetInstanceImpl(activity, "group1", "widget2");
        final List<String> jsErrors = new ArrayList<>();
        instance.registerWidgetExceptionListener(new TRWidgetInstance.WidgetExceptionListener() {
            @Override
            public void onJSException(String type, String message) {
                jsErrors.add(message);
            }
        });
        WidgetStartParams params = new WidgetStartParams();
        params.setWidgetId("3000000001");
        params.setSceneParams("{\"sceneId\":999}");
        // Render runs and fails exactly as in the previous test. The assertions below show that
        // the listener still reaches the app context afterwards.
        instance.render(params);
        shadowOf(Looper.getMainLooper()).idle();

        final Map<Object, Object> data = new HashMap<>();
        final android.os.Bundle startParams = new android.os.Bundle();
        // setData and getData go through a HashMap, so whatever createAppContext stores can be
        // read back. hashCode and equals are answered explicitly because a proxy would otherwise
        // return null from the int-typed hashCode. Other primitive returns are answered as false,
        // 0 or 0L so unboxing never meets null.
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[]{App.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "setData": data.put(args[0], args[1]); return null;
                case "getData": return data.get(args[0]);
                case "getAppId": return "3000000001";
                case "getStartParams": return startParams;
                case "hashCode": return 1;
                case "equals": return proxy == args[0];
                default: return method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L : null;
            }
        });
        // helper is private, so it is read by reflection.
        Field helper = TRWidgetInstanceImpl.class.getDeclaredField("helper");
        helper.setAccessible(true);
        ((TriverWidgetHelper) helper.get(instance)).createAppContext(app, activity);

        // The lookup key is the class itself, so createAppContext must have stored the listener
        // with TRWidgetInstanceData.class as the key.
        TRWidgetInstance.TRWidgetInstanceData listener = app.getData(TRWidgetInstance.TRWidgetInstanceData.class);
        assertNotNull(listener);
        // The message has to arrive unchanged as the onJSException message.
        listener.onJSError("ReferenceError: a is not defined");
        assertEquals(1, jsErrors.size());
        assertEquals("ReferenceError: a is not defined", jsErrors.get(0));
    }
}
