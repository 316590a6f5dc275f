/*
 * Calls CurtainHandler and BindAreaHandler through the excute entry point, using a helper that
 * demands exactly one callback result per call. Commands are maps with an action and data. Bind
 * actions with data of the expected type set the values the getters report, and each call answers
 * with a result.
 */
package app.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.plugin.api.CustomPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Recorder plugins as the editor session runs them: bind commands change the curtain, results echo back. */
public class CurtainHandlerTest {

    private static Object run(CustomPlugin plugin, Object params) {
        List<Object> results = new ArrayList<>();
        // The callback appends to the list; run fails unless excute called it exactly once.
        plugin.excute(params, results::add);
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static Map<String, Object> command(String action, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("action", action);
        m.put("data", data);
        return m;
    }

    @Test
    public void bindCommandsSetTheCurtain() {
        CurtainHandler curtain = new CurtainHandler();
        assertEquals("plugin_curatain", curtain.getName());
        Map<String, Object> gravity = command("bind_gravity", 80);
        // The answer is the same command map that was passed in, not a copy.
        assertSame(gravity, run(curtain, gravity));
        run(curtain, command("bind_backgroundcolor", 0xff000000));
        run(curtain, command("bind_ratio", new int[]{9, 16}));
        assertEquals(80, curtain.getCustomGravity());
        assertEquals(0xff000000, curtain.getCustomColor());
        assertArrayEquals(new int[]{9, 16}, curtain.getCustomRatio());
    }

    @Test
    public void wrongDataKeepsTheValueAndUnknownActionsEcho() {
        CurtainHandler curtain = new CurtainHandler();
        run(curtain, command("bind_gravity", "top"));
        // Gravity is still -1 after string data, so data of the wrong type is ignored.
        assertEquals(-1, curtain.getCustomGravity());
        Map<String, Object> other = command("bind_other", 1);
        assertSame(other, run(curtain, other));
    }

    @Test
    public void bindAreaKeepsTheLastAreaAndNullReadsIt() {
        BindAreaHandler area = new BindAreaHandler();
        Object rect = new int[]{0, 0, 10, 10};
        assertSame(rect, run(area, rect));
        // BindAreaHandler takes the area itself as params; a null call answers with the last area
        // it kept.
        assertSame(rect, run(area, null));
    }
}
