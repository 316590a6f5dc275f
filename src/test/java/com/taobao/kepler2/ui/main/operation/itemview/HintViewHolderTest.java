/*
 * Checks that HintViewHolder starts an image load for a hint model that carries an image URL,
 * using the op_hint layout inflated without a parent.
 */
package com.taobao.kepler2.ui.main.operation.itemview;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.operation.item.HintModel;
import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hint with an image URL loads it into the hint's image view. */
@RunWith(RobolectricTestRunner.class)
public class HintViewHolderTest {

    @Test
    public void aHintWithAnImageUrlLoadsTheImage() {
        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.op_hint, null);
        HintViewHolder holder = new HintViewHolder(card);
        // initView runs before onBind, the same order these holder tests use.
        holder.initView();
        HintModel model = new HintModel();
        model.desc = "提示";
        // The file does not exist, so the check must not depend on an image arriving.
        model.imageUrl = "file:///nonexistent-hint.png";
        holder.onBind(model);

        ImageView image = card.findViewById(R.id.op_hint_image);
        // Glide sets this tag on a view once a load targets it, so the tag's presence shows that a
        // load started, whether or not it succeeded.
        assertNotNull("a load was started into the image view", image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
