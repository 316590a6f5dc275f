/*
 * Feeds a list of StudyDTO records to a list widget, one row per record, showing title, summary,
 * creation time and a picture. setData only swaps the list reference; nothing here refreshes the
 * widget. getView inflates a row once, keeps its ItemVH in the view tag and reuses it when the
 * widget hands back a recycled row. Taps on a row's content view are reported by position to an
 * optional ItemClickListener.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.StudyDTO;

import java.util.List;

public class LearnAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
    private Context mContext;

    private List<StudyDTO> data;

    public LearnAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<StudyDTO> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Before setData, or after it is given null, the adapter reports zero rows, so the widget
        // asks for no row views.
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id follows the slot, not the record, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ItemVH vh;
        // A recycled row already carries its ItemVH in the tag, so the view lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_learn_msg,null);
            vh = new ItemVH(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ItemVH) convertView.getTag();
        }
        StudyDTO cellData= data.get(position);
        vh.tvTitle.setText(cellData.title);
        vh.tvContent.setText(cellData.contentsummary);
        vh.tvCreateTime.setText(cellData.createtime);
        // Glide shows the placeholder drawable until the picture at pictlink has loaded into img.
        Glide.with(mContext).load(cellData.pictlink).placeholder(R.drawable.pic_placeholder).into(vh.img);
        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        vh.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after rows exist still works;
                // with none set, taps are ignored.
                if(onItemClickListener!=null)
                    onItemClickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching binding class, so each id
     * here must match the one that class looks up.
     */
    public class ItemVH{

        @BindView(R.id.learn_msg_createTime)
        public TextView tvCreateTime;
        @BindView(R.id.learn_msg_content_view)
        public TextView contentView;
        @BindView(R.id.learn_msg_img)
        public ImageView img;
        @BindView(R.id.learn_msg_title)
        public TextView tvTitle;
        @BindView(R.id.learn_msg_content)
        public TextView tvContent;

        public ItemVH(View v) {
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Optional; stays null until setOnItemClickListener is called.
     */
    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
