/*
 * Tests the tab bar's view binding in two ways. inflate is called with a parent, and the binding's
 * root must be that parent itself, with the layout's views added straight into it. bind is run on
 * a hand-built tree that gains the required views one at a time, and each failure must name the
 * first view still absent.
 */
package com.taobao.kepler.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ViewIds;

/** The tab bar's view binding: its views come from the layout, and a missing one is named. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabbarLayoutBindingTest {

    @Test
    public void inflateAddsTheLayoutToTheParentAndBindsItsViews() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        TabbarLayoutBinding binding = TabbarLayoutBinding.inflate(LayoutInflater.from(context), parent);

        // The root is the parent itself, so the layout's views are looked up directly in it.
        assertSame(parent, binding.getRoot());
        assertSame(parent.findViewById(ViewIds.tabbar_content), binding.tabbarContent);
        assertSame(parent.findViewById(ViewIds.tabbar_top_line), binding.tabbarTopLine);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        // With an empty root, bind fails on tabbar_content first and names it by its full
        // package:id/name resource name.
        assertMissing(root, "com.taobao.kepler:id/tabbar_content");

        LinearLayout content = new LinearLayout(context);
        content.setId(ViewIds.tabbar_content);
        root.addView(content);
        // Once the content view exists, the next required view named is the top line.
        assertMissing(root, "com.taobao.kepler:id/tabbar_top_line");

        View line = new View(context);
        line.setId(ViewIds.tabbar_top_line);
        root.addView(line);
        // With both views present, bind succeeds and returns the very view that was added.
        assertSame(content, TabbarLayoutBinding.bind(root).tabbarContent);
    }

    /**
     * bind signals a missing view with a NullPointerException carrying the resource name. fail()
     * throws an AssertionError, which the catch does not take, so a bind that succeeds fails the
     * test.
     */
    private static void assertMissing(View root, String name) {
        try {
            TabbarLayoutBinding.bind(root);
            fail("bind should fail without " + name);
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: " + name, e.getMessage());
        }
    }
}
