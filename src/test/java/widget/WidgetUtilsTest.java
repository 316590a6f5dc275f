package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetUtilsTest {

    /** A widget's start params become its render params: flags kept as strings, the relation app id read from the URL, the plain spm fallback, lazy init off when unset. */
    @Test
    public void startParamsBecomeRenderParams() {
        WidgetStartParams params = new WidgetStartParams();
        params.setWidgetId("42");
        params.setWidgetInfo("{\"widgetId\":\"42\"}");
        params.setRelationUrl("https://m.example.test/w?_talrenor_appid=77");
        params.setSceneParams("{\"sceneId\":8}");

        Bundle bundle = WidgetUtils.buildRenderParams(params);

        assertEquals("true", bundle.getString("hitAggregatedWidgetInfo"));
        assertEquals("77", bundle.getString("relationId"));
        assertEquals("MiniApp_42", bundle.getString("widget_spm_url"));
        assertEquals("{\"sceneId\":8}", bundle.getString("widgetSceneParams"));
        assertFalse(bundle.containsKey("widgetInitData"));
        assertFalse(bundle.getBoolean("widgetLazyInit", true));
    }

    @Test
    public void spmOriTakesTheWidgetAndSceneIntoItsThirdPart() {
        assertEquals("a1.b2.miniapp_42_scene8.0", WidgetUtils.buildWidgetSpmOri("a1.b2.c3", "42", "{\"sceneId\":8}"));
    }
}
