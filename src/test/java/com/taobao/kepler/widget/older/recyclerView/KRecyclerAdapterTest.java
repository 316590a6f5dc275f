/*
 * Checks that KRecyclerAdapter builds a footer added by layout id from that layout, not through
 * the subclass's createView. The adapter's own rows would be plain TextViews, so a FrameLayout
 * footer shows that the layout was inflated.
 */
package com.taobao.kepler.widget.older.recyclerView;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A footer given by its layout gets that layout, inflated, as its row. */
@RunWith(RobolectricTestRunner.class)
public class KRecyclerAdapterTest {

    @Test
    public void footerGivenByLayoutIsInflatedForItsRow() {
        // createView gives plain TextView rows and bindView does nothing, so only the footer path
        // can produce another view type.
        KRecyclerAdapter<String> adapter = new KRecyclerAdapter<String>() {
            @Override
            protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
                return new RecyclerItemHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void bindView(RecyclerItemHolder holder, int pos) {
            }
        };
        // With one list item, position 1 is just past the list, which is where the footer sits.
        adapter.setList(Collections.singletonList("row"));
        adapter.addFooter(R.layout.report_form_add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // The footer holder is built through the same call a RecyclerView would make, using the
        // view type the adapter reports for position 1.
        RecyclerItemHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));

        // A TextView here would mean the footer was built by createView and not inflated from the
        // layout.
        assertTrue(footer.itemView instanceof FrameLayout);
    }
}
