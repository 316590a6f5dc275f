/*
 * Checks that WidgetHookActivity puts the content view chosen by its "index" extra into the
 * activity content. The first content is shown when no index is given.
 */
package com.taobao.kepler.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.taobao.kepler.widget.test.ContentLayout01;
import com.taobao.kepler.widget.test.ContentLayout02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** k-widget-2: the test wrapper shows the content its index names, the first one when none is given. */
@RunWith(RobolectricTestRunner.class)
public class WidgetHookActivityTest {

    @Test
    public void showsTheContentOfItsIndex() {
        // A bare Intent has no index extra.
        assertTrue(content(new Intent()) instanceof ContentLayout01);

        // The index is put as an int extra.
        Intent second = new Intent(RuntimeEnvironment.getApplication(), WidgetHookActivity.class).putExtra("index", 2);
        assertTrue(content(second) instanceof ContentLayout02);
    }

    /**
     * The first child of android.R.id.content is the view the activity set as its content, so its
     * class tells which content was chosen.
     */
    private static Object content(Intent intent) {
        WidgetHookActivity activity = Robolectric.buildActivity(WidgetHookActivity.class, intent).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
