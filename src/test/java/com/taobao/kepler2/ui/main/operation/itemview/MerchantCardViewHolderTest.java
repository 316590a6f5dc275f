/*
 * Checks that MerchantCardViewHolder, bound to a model with one chart series, adds a visible
 * WebView to its webviewContainer and loads the bundled line-chart page into it.
 */
package com.taobao.kepler2.ui.main.operation.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.operation.item.MerchantCardModel;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A merchant card with chart series draws its chart in the card. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCardViewHolderTest {

    @Test
    public void aCardWithSeriesLoadsItsChart() {
        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.op_merchant_card, null);
        MerchantCardViewHolder holder = new MerchantCardViewHolder(card);
        holder.initView();
        MerchantCardModel model = new MerchantCardModel();
        model.title = "店铺";
        // A single default series is enough to make the card show its chart; the series' values
        // are left unset.
        model.chartSeries.add(new MerchantCardModel.MerchantChartSeries());
        holder.onBind(model);

        ViewGroup container = card.findViewById(R.id.webviewContainer);
        // Checked before the cast below, so a missing or different child fails with this message
        // instead of a ClassCastException.
        assertTrue("the card holds a chart view", container.getChildCount() > 0 && container.getChildAt(0) instanceof WebView);
        WebView chart = (WebView) container.getChildAt(0);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The shadow records the last URL given to loadUrl, here a page under the app's asset
        // folder.
        assertEquals("file:///android_asset/homepage/line_chart_draw.html", shadowOf(chart).getLastLoadedUrl());
    }
}
