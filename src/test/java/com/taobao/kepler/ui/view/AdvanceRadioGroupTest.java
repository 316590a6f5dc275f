/*
 * Covers AdvanceRadioGroup and ButtonGroup bound to a view tree with one button at the top and one
 * inside a nested layout. The cases are binding, clicks, the forbidden-toggle flag, the listener
 * of each group type, clearing, and a rescan with updateView. setUp checks the first button before
 * any Bind, so the tests can show that Bind clears it. notified collects each button passed to a
 * listener, including null.
 */
package com.taobao.kepler.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The single-choice rules of the radio groups behind the learning tabs and landscape filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdvanceRadioGroupTest {

    private AdvanceRadioButton first;
    private AdvanceRadioButton second;
    private LinearLayout root;
    /**
     * Shared by listeners across tests; a fresh instance per test keeps the counts independent.
     */
    private final List<AdvanceRadioButton> notified = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        root = new LinearLayout(context);
        // The second button sits one level down, so Bind must search nested groups to find it.
        LinearLayout nested = new LinearLayout(context);
        first = new AdvanceRadioButton(context);
        first.setId(11);
        second = new AdvanceRadioButton(context);
        second.setId(12);
        root.addView(first);
        nested.addView(second);
        root.addView(nested);
        // Checked before binding so that the first test can show Bind unchecking it.
        first.setChecked(true);
    }

    @Test
    public void bindFindsNestedButtonsAndUnchecksThem() {
        AdvanceRadioGroup group = new AdvanceRadioGroup();
        group.Bind(root);

        assertEquals(2, group.getAdvanceRadioButtons().size());
        assertFalse(first.isChecked());
        // getChechedButton is the group's accessor name as it stands; null means nothing is
        // chosen.
        assertNull(group.getChechedButton());
    }

    @Test
    public void clickingAnotherButtonUnchecksThePreviousAndNotifiesOnce() {
        AdvanceRadioGroup group = new AdvanceRadioGroup();
        group.Bind(root);
        // check by id 11 selects the first button.
        group.check(11);
        // The listener is added after check(11), so only the click's change is counted.
        group.setOnCheckedChangeListener((g, button) -> notified.add(button));

        second.performClick();

        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertSame(second, group.getChechedButton());
        // Unchecking the first button must not produce a second notification.
        assertEquals(1, notified.size());
        assertSame(second, notified.get(0));
    }

    @Test
    public void forbiddenToggleKeepsAClickFromChangingTheChoice() {
        AdvanceRadioGroup group = new AdvanceRadioGroup();
        group.Bind(root);
        group.check(first);
        // With forbidden toggle set, the click must leave the choice and both check states
        // unchanged.
        second.setForbiddenToggle(true);

        second.performClick();

        assertSame(first, group.getChechedButton());
        assertFalse(second.isChecked());
    }

    @Test
    public void buttonGroupTellsItsOwnListenerAndClearCheckReportsNull() {
        ButtonGroup group = new ButtonGroup();
        group.Bind(root);
        List<ButtonGroup> groups = new ArrayList<>();
        group.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
            @Override
            public void onCheckedChanged(ButtonGroup g, AdvanceRadioButton checkedButton) {
                groups.add(g);
                notified.add(checkedButton);
            }
        });

        // Position 1 in Bind's scan order is the nested second button.
        group.checkAtPosition(1);
        group.clearCheck();

        assertSame(group, groups.get(0));
        assertSame(second, notified.get(0));
        // clearCheck notifies with a null button, so the last entry is null.
        assertNull(notified.get(notified.size() - 1));
        assertNull(group.getChechedButton());
        assertFalse(second.isChecked());
    }

    @Test
    public void checkNotifiesOnceAndAfterARescanTheSameButtonChecksAgain() {
        AdvanceRadioGroup group = new AdvanceRadioGroup();
        group.Bind(root);
        group.setOnCheckedChangeListener((g, button) -> notified.add(button));

        group.check(first);
        assertEquals(1, notified.size());

        // updateView rescans the tree; after it, checking the same button must notify again, which
        // gives the second entry.
        group.updateView();
        group.check(first);
        assertTrue(first.isChecked());
        assertEquals(2, notified.size());
    }
}
