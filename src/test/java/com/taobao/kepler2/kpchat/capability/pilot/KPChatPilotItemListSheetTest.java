/*
 * Shows the product sheet over a set-up activity with two items and more pages flagged, then finds
 * views by type and exact text. The list is measured and laid out by hand so every row has a
 * holder. The test reads the prices and the footer, clicks the second row and presses the done
 * text. The callback must then hold that item alone.
 */
package com.taobao.kepler2.kpchat.capability.pilot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** k2chat-4: the product sheet reports the highlighted product only on "完成" and shows a footer while more pages exist. */
@RunWith(RobolectricTestRunner.class)
public class KPChatPilotItemListSheetTest {

    /**
     * Returns the first view, depth first and starting with root itself, of the given type; when
     * text is non-null, it must also be a TextView whose text equals it exactly. Returns null if
     * none matches.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickIsReportedOnDone() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ItemInfo> picked = new ArrayList<>();
        // The fourth argument is the price shown after a ¥ sign; dress sets it to 99, coat leaves
        // it null.
        ItemInfo dress = new ItemInfo("1", "连衣裙", null, "99", "12", "30", null, null);
        ItemInfo coat = new ItemInfo("2", "外套", null, null, null, null, null, null);
        // "1" is dress's id; with true here the list shows a footer row after the two items.
        KPChatPilotItemListSheet sheet = KPChatPilotItemListSheet.Companion.show(
                activity.getSupportFragmentManager(), Arrays.asList(dress, coat), "1", true, null,
                item -> { picked.add(item); return Unit.INSTANCE; });
        // Lets the sheet finish showing before its view is read.
        ShadowLooper.idleMainLooper();

        View root = sheet.requireView();
        RecyclerView list = find(root, RecyclerView.class, null);
        // Laid out by hand so all three rows get view holders; without layout the position lookups
        // below would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(find(list.findViewHolderForAdapterPosition(0).itemView, TextView.class, "¥99") != null);
        // A null price shows as ¥-- instead of an empty or null text.
        assertTrue(find(list.findViewHolderForAdapterPosition(1).itemView, TextView.class, "¥--") != null);
        assertTrue(find(list.findViewHolderForAdapterPosition(2).itemView, TextView.class, "加载中...") != null);

        // After this row click and the done press, the callback has received coat exactly once and
        // never dress.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        find(root, TextView.class, "完成").performClick();
        assertEquals(Arrays.asList(coat), picked);
    }
}
