/*
 * A single header tab cell, inflated from its own layout, with a title and an underline view. When
 * selected, setSelected shows the underline and gives the title the primary text color; otherwise
 * it hides the underline while keeping its space and uses the normal color.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

public class MgrPagerHeaderTitle extends CellViewHolder {

    private MgrPagerHeaderTitle(View view) {
        super(view);
    }

    @BindView(R.id.head_title)
    TextView title;
    @BindView(R.id.selected_underline)
    View underline;

    public void setTitle(String title){
        this.title.setText(title);
    }

    /**
     * The listener goes on the whole cell view, so a tap anywhere in the cell triggers it, not
     * only on the title text.
     */
    public void setOnClickListener(View.OnClickListener listener){
        getView().setOnClickListener(listener);
    }

    public static MgrPagerHeaderTitle create(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.mgr_base_pager_head_cell, null);
        MgrPagerHeaderTitle ret = new MgrPagerHeaderTitle(view);
        return ret;
    }

    public void setSelected(boolean selected){
        underline.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        title.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.text_primary : R.color.text_normal));
    }
}
