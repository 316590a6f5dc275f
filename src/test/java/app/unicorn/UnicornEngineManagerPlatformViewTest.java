/*
 * Checks that registering CameraPlatformView and VideoPlatformView with a widget id puts an engine
 * in EngineRegistry under uni_engine_ plus that id. Nothing is registered under the bare id, and
 * the main instance's engine is not reused.
 */
package app.unicorn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.alibaba.garbero.cannal_engine.platformview.view.CameraPlatformView;
import com.alibaba.garbero.cannal_engine.platformview.view.VideoPlatformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.EngineRegistry;

/** Registering the camera/video platform views on a widget instance puts them on that instance's own (prefixed) engine, not the main one. */
@RunWith(RobolectricTestRunner.class)
public class UnicornEngineManagerPlatformViewTest {

    @Test
    public void platformViewsRegisterOnThePrefixedInstanceEngine() {
        UnicornEngineManager manager = new UnicornEngineManager(RuntimeEnvironment.getApplication());
        // The entry must be missing before registration, so the engine found later was created by
        // registerSelf.
        assertNull(EngineRegistry.getInstance().get("uni_engine_w7"));
        // Both views are registered with the same id, and they share the one prefixed key.
        CameraPlatformView.registerSelf(manager, "w7");
        VideoPlatformView.registerSelf(manager, "w7");
        assertNotNull(EngineRegistry.getInstance().get("uni_engine_w7"));
        assertNull(EngineRegistry.getInstance().get("w7"));
        // The prefixed engine must be a different object from the one under
        // manager.mainInstanceId.
        assertNotSame(EngineRegistry.getInstance().get(manager.mainInstanceId),
                EngineRegistry.getInstance().get("uni_engine_w7"));
    }
}
