/*
 * Tests the mini-app change-product-line call. A stored account is signed in, a plain
 * AppCompatActivity is made the app's top activity, and every mtop call gets the same reply with
 * two lines. Line 产品甲 has status 1. Line 产品乙 has status 0, a desc and a statusDesc. The dialog's
 * list is measured and laid out by hand so its rows exist, all texts are collected, and the second
 * row is tapped.
 */
package com.taobao.kepler2.common.talrenor;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** k2com-4: the mini-app "change product line" call lists the server's product lines; a closed one only tells why. */
@RunWith(RobolectricTestRunner.class)
public class KPBusinessBridgeExtensionTest {

    /**
     * Signs out after the test so the stored account does not stay active.
     */
    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    /**
     * Walks the view tree depth-first, adding each TextView's text in view order.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void switchProductShowsTheServersLines() throws Exception {
        TestAccounts.signInStored();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The top activity is set before the bridge call; the dialog is found afterwards through
        // ShadowDialog.
        KPApplication.getApplication().topActivity = activity;
        // A single reply is given, so every path the bridge calls gets the same two lines.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"supportLineList\":["
                + "{\"bizName\":\"产品甲\",\"status\":\"1\",\"url\":\"https://m.example/a\",\"statusDesc\":\"\"},"
                + "{\"bizName\":\"产品乙\",\"status\":\"0\",\"desc\":\"暂未开通该产品\",\"statusDesc\":\"未开通\"}]}"))) {
            new KPBusinessBridgeExtension().callChangePrdActionEvent("switch", null);
            // await gives a non-null result once a getSupportLineInfo request has arrived.
            assertTrue(mtop.await("getSupportLineInfo") != null);
            // The dialog shows only after the reply has been handled, so the test waits for it.
            LocalMtop.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        }
        // The dialog is checked after LocalMtop closes; it is already showing with the reply
        // bound.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv);
        // A RecyclerView creates its rows only after measure and layout; the width is exactly 1080
        // and the height at most 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // The sheet's title must be among the texts.
        assertTrue(shown.toString(), shown.contains("切换产品线"));
        // The open line shows only its name, while the closed one also shows its statusDesc "未开通".
        assertTrue(shown.toString(), shown.contains("产品甲") && shown.contains("产品乙") && shown.contains("未开通"));

        // A line that is not open tells its reason and keeps the sheet up for another pick.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The toast must show the closed line's desc, "暂未开通该产品", not its statusDesc.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("暂未开通该产品", toast.getText().toString());
        // The sheet must still be showing after the closed line is tapped.
        assertTrue(dialog.isShowing());
    }
}
