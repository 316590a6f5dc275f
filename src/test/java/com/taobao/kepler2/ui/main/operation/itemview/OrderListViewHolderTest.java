package com.taobao.kepler2.ui.main.operation.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import app.operation.item.OrderListModel;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order list card takes the colors its data names, and only those. */
@RunWith(RobolectricTestRunner.class)
public class OrderListViewHolderTest {
    private final View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.op_order_list, null);
    private final OrderListViewHolder holder = new OrderListViewHolder(card);

    private void bind(String mainColor) {
        OrderListModel model = new OrderListModel();
        model.title = "订单明细 " + mainColor;
        model.mainColor = mainColor;
        holder.onBind(model);
    }

    /** A color in short #RGB form colors the card. */
    @Test
    public void aShortHexColorColorsTheCard() {
        holder.initView();
        bind("#F00");
        assertEquals(Color.RED, ((ColorDrawable) card.getBackground()).getColor());
    }

    /** A card reused for an order list without colors shows the layout's background, not the last card's color. */
    @Test
    public void aReusedCardWithoutColorsDropsTheLastColor() {
        holder.initView();
        Drawable plain = card.getBackground();
        bind("#FF0000");
        bind(null);
        assertNotNull(plain);
        assertSame(plain, card.getBackground());
    }
}
