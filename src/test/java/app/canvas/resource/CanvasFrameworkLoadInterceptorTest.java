/*
 * Builds a canvas-engine app model and a prepare context, then runs CanvasFrameworkLoadInterceptor
 * through two prepare steps. The controller records each call as a string, so the list shows which
 * calls a step caused and in what order.
 */
package app.canvas.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline step of a canvas app with no framework installed: the interceptor holds the step, forces an update, and fails the prepare when the update fails. */
@RunWith(RobolectricTestRunner.class)
public class CanvasFrameworkLoadInterceptorTest {

    @Test
    public void missingFrameworkHoldsTheStepAndFailsWhenTheUpdateFails() {
        AppModel appModel = new AppModel();
        JSONObject extend = new JSONObject();
        extend.put("engineType", "canvas");
        appModel.setExtendInfos(extend);
        // The last argument, 1500, is the timeout that later comes back as the recorded "timeout
        // 1500" call.
        PrepareContext context = new PrepareContext("3000", new Bundle(), new Bundle(), 1500L);
        context.setupAppInfo(appModel);

        // Calls are appended in arrival order, so the assertions check both which calls happened
        // and their sequence.
        final List<String> calls = new ArrayList<>();
        PrepareController controller = new PrepareController() {
            @Override public void moveToNext() { calls.add("next"); }
            @Override public void moveToError(PrepareException e) { calls.add("error " + e.getMessage()); }
            @Override public void postTimeOut(long timeout) { calls.add("timeout " + timeout); }
        };

        CanvasFrameworkLoadInterceptor interceptor = new CanvasFrameworkLoadInterceptor();
        interceptor.init(context, null);
        // For SETUP, before returns false and makes no call on the controller.
        assertFalse(interceptor.before(() -> StepType.SETUP, controller));
        assertTrue(calls.isEmpty());

        // For OFFLINE, before returns true, holding the step. Exactly two calls follow, the
        // timeout first and the update error second, so moveToNext is never called.
        assertTrue(interceptor.before(() -> StepType.OFFLINE, controller));
        assertEquals(2, calls.size());
        assertEquals("timeout 1500", calls.get(0));
        assertEquals("error CanvasFramework Update Failed", calls.get(1));
    }
}
