/*
 * Checks that an AnimationDialog given its content by layout resource id sets an animation on that
 * content's root view once shown.
 */
package com.taobao.android.pissarro.view;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDialogTest {

    @Test
    public void layoutIdContentShownSlidesIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationDialog dialog = new AnimationDialog(activity);
        dialog.setContentView(android.R.layout.simple_list_item_1);
        dialog.show();
        // android.R.id.content is the dialog window's content frame. Its first child is the
        // inflated simple_list_item_1 root, and a non-null animation there means one was attached
        // when the dialog was shown.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0).getAnimation());
    }
}
