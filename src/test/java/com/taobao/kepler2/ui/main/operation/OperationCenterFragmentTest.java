/*
 * Tests OperationCenterFragment against the card data it bundles. The fragment is attached to a
 * bare activity and its RecyclerView items are counted. The list is then measured and laid out by
 * hand so that its rows exist, and the texts of all rows are gathered to check what is shown.
 * Last, a click on the avatar must start AvatarMainActivity.
 */
package com.taobao.kepler2.ui.main.operation;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler2.avatar.AvatarMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-7: the operation centre lists the cards of its bundled data, a module closed by its bottom; the avatar opens the avatar chat. */
@RunWith(RobolectricTestRunner.class)
public class OperationCenterFragmentTest {

    /**
     * Collects, depth first, the text of each TextView under v into out; any other ViewGroup is
     * searched child by child, and other views add nothing. A Button is a TextView, so its label
     * is collected too.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void bundledCardsAreListedAndAvatarOpensChat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OperationCenterFragment fragment = new OperationCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.itemListRecyclerView);
        // heading, module title, image with key/values, hint, and the bottom the module title adds.
        assertEquals(5, list.getAdapter().getItemCount());
        // Without a window the list is never laid out, so it is measured at a fixed 1080-pixel
        // width with up to 4000 pixels of height, and rows that fit are created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The failure message prints every collected text, so a missing label shows what appeared
        // instead.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("运营中心", "今日数据", "展现量", "12340", "提示", "点击率较昨日上升 3%")));

        root.findViewById(R.id.avatarImageView).performClick();
        assertEquals(AvatarMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
