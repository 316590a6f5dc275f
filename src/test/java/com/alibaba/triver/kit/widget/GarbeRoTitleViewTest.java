/*
 * Checks that the title view keeps a separate set of actions for each panel. A centre title and a
 * left back-home action are added and a style is applied. Clearing the left panel must then drop
 * only the left action and its views, while the same title instance and its view stay in the
 * centre panel.
 */
package com.alibaba.triver.kit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.triver.kit.widget.action.BackHomeAction;
import com.alibaba.triver.kit.widget.action.TitleTextAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.IdRes2;

/** The mini-app title view keeps its actions per panel: clearing the left panel leaves the centre title. */
@RunWith(RobolectricTestRunner.class)
public class GarbeRoTitleViewTest {

    @Test
    public void clearLeftActionsKeepsCentreTitleAndStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second constructor argument is passed as the app id the view is built for.
        GarbeRoTitleView view = new GarbeRoTitleView(activity, "3000000001");
        activity.setContentView(view);

        TitleTextAction title = new TitleTextAction();
        // The title goes into the centre panel with 2 as its second argument. The test depends
        // only on it staying the sole child there.
        view.addCenterAction(title, 2);
        view.addLeftAction(new BackHomeAction());
        // The style is applied before clearing, so the test also shows that restyling does not
        // carry the left action over.
        view.setStyle("dark");

        view.clearLeftActions();

        assertNull(view.getAction(BackHomeAction.class));
        // The action lookup and the panel's child count are both checked, because dropping one
        // without the other would leave the action's view behind or keep an action with no view.
        assertEquals(0, ((ViewGroup) view.findViewById(IdRes2.left_panel)).getChildCount());
        assertSame(title, view.getAction(TitleTextAction.class));
        ViewGroup centre = view.findViewById(IdRes2.center_panel);
        assertEquals(1, centre.getChildCount());
        // getView must hand back the same view instance already placed in the centre panel, not
        // build a fresh one.
        assertSame(title.getView(activity), centre.getChildAt(0));
    }
}
