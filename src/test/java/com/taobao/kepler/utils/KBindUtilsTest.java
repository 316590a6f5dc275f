/*
 * Checks, under Robolectric, that KBindUtils.bindView finds a child of a convert view by its id
 * and stores that view in the array it was given.
 */
package com.taobao.kepler.utils;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** bindView hands back the views it finds in the convert view. */
@RunWith(RobolectricTestRunner.class)
public class KBindUtilsTest {

    @Test
    public void theFoundViewTakesItsSlot() {
        FrameLayout convertView = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView name = new TextView(RuntimeEnvironment.getApplication());
        name.setId(7);
        convertView.addView(name);
        // As the assertion below expects, a slot is followed by its id: slot 0 starts empty and 7
        // is the id set on the TextView, so binding must put that TextView into slot 0.
        Object[] ids = {null, 7};
        KBindUtils.bindView(convertView, ids);
        assertSame(name, ids[0]);
    }
}
