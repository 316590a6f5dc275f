/*
 * Feeds small JSON action objects to parseAction and checks the type of each item it returns. The
 * "name" value is split on ';', and each "loc:" segment maps to its own type. A plain name with an
 * "act" field becomes Submit.
 */
package com.alipay.android.app.flybird.ui.event;

import static org.junit.Assert.assertEquals;

import com.alipay.android.app.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cashier page's action parser: each ';'-separated segment of "name" becomes one typed item. */
@RunWith(RobolectricTestRunner.class)
public class FlybirdActionTypeTest {

    @Test
    public void segmentsWithoutArgumentsAreTyped() throws Exception {
        FlybirdActionType.ActionItem[] items = new FlybirdActionType()
                .parseAction(new JSONObject("{\"name\":\"loc:share;loc:setResult\"}"));
        // Items come back in the order of the segments in the string.
        assertEquals(FlybirdActionType.Type.Share, items[0].mType);
        assertEquals(FlybirdActionType.Type.SetResult, items[1].mType);
    }

    @Test
    public void bareNameWithActIsSubmit() throws Exception {
        FlybirdActionType.ActionItem[] items = new FlybirdActionType()
                .parseAction(new JSONObject("{\"name\":\"pay\",\"act\":\"go\"}"));
        assertEquals(FlybirdActionType.Type.Submit, items[0].mType);
    }
}
