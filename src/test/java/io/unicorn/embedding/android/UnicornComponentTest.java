package io.unicorn.embedding.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.unicorn.UnicornEngineManager;

/**
 * A component made by UnicornEngineManager shows a FlutterView on the engine the manager made for that
 * instance (found by its prefixed id), in the render mode given in the options, and lets go of it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicornComponentTest {

    @Test
    public void componentShowsTheInstanceEngineInTheRequestedMode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnicornEngineManager manager = new UnicornEngineManager(activity);
        HashMap<String, String> options = new HashMap<>();
        options.put("RenderMode", "texture");

        IUnicornComponent component = manager.createUnicornComponent(activity, "w9",
                "https://widget.example/w9.js", "", options, "{}");
        component.onAttach(activity);
        View view = component.onCreateView();

        assertTrue(view instanceof FlutterView);
        FlutterView flutterView = (FlutterView) view;
        assertSame(manager.getOrCreateEngine(manager.prefixInstanceId("w9")), flutterView.getAttachedFlutterEngine());
        assertTrue(flutterView.getChildAt(0) instanceof FlutterTextureView);

        component.onDestroyView();
        component.onDetach();
        assertNull(flutterView.getAttachedFlutterEngine());
    }
}
