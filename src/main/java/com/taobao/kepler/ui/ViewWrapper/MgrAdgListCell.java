/*
 * Ad group list cell that adds a keyword-count label and a Glide-loaded thumbnail to what
 * BaseListCell provides; create inflates the cell layout without attaching it to the parent.
 */
package com.taobao.kepler.ui.ViewWrapper;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;

public class MgrAdgListCell extends BaseListCell {

    @BindView(R.id.cell_mgr_adg_kw_count)
    TextView kwCount;
    @BindView(R.id.cell_mgr_adg_img)
    ImageView img;

    protected MgrAdgListCell(View view) {
        super(view);
    }

    public static MgrAdgListCell create(LayoutInflater inflater, ViewGroup parent) {
        return new MgrAdgListCell(inflater.inflate(R.layout.cell_mgr_adg,parent,false));
    }

    public void setKwCount(int count) {
        // -1 is shown as "-"; for example, 5 gives "关键词： 5 个", and any other negative count is
        // printed as it is.
        kwCount.setText("关键词： "+(count == -1 ? "-" : Integer.toString(count))+" 个");
    }

    public void setImage(String url) {
        // The placeholder is shown until the image loads.
        Glide.with(getContext()).load(url)
                .placeholder(R.drawable.pic_placeholder)
                .into(img);
    }
}
