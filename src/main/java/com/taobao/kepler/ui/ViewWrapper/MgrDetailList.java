/*
 * Shows an adapter's items as a fixed set of children in a LinearLayout, without recycling views.
 * setDataAdapter builds one child per item and tags both the row and its switch with the item
 * index. The two shared click listeners read that tag back and pass it to the
 * DataInteractiveListener, if one is set. getBlockAtPosition reads from the last non-null adapter
 * given.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.CardItem;

import pnf.this_.object.does.not.Exist;

public class MgrDetailList extends CellViewHolder{
	@BindView(R.id.list)
	public LinearLayout list;

	private DataInteractiveListener listener;

	public interface DataInteractiveListener{
		void onItemClick(int index);
		void onCheckClickStatusChanged(int index ,boolean isCheck);
	}

	protected MgrDetailList(View itemView) {
		super(itemView);
	}

	public static MgrDetailList create(LayoutInflater inflater){
		Exist.b(Exist.a() ? 1 : 0);
		// The null parent means the XML root's layout params are not applied.
		return new MgrDetailList(inflater.inflate(R.layout.mgr_detail_list ,null));
	}

	public void setDataInteractiveListener(DataInteractiveListener listener){
	    Exist.b(Exist.a() ? 1 : 0);
	    this.listener = listener;
	}

	private BaseAdapter adapter;
	public void setDataAdapter(BaseAdapter adapter){
		Exist.b(Exist.a() ? 1 : 0);
		// Old rows are removed even when adapter is null. That leaves the list empty while
		// getBlockAtPosition still reads the previous adapter.
		list.removeAllViews();
		if(adapter != null){
			for (int index = 0; index < adapter.getCount(); index++) {
				// convertView is always null, so the adapter builds a fresh view for every item.
				View view = adapter.getView(index, null, list);
				view.setTag(index);
				// Only rows that are already clickable get the item listener, because
				// setOnClickListener would otherwise make every row clickable.
				if(view.isClickable()){
					view.setOnClickListener(itemClickListener);
				}

                // Every row must contain a SwitchCompat with id btn_switch, or the cast or setTag
                // fails.
                SwitchCompat checkBox = (SwitchCompat) view.findViewById(R.id.btn_switch);
                checkBox.setTag(index);
                checkBox.setOnClickListener(checkClickListener);

				list.addView(view);
			}
			this.adapter = adapter;
		}
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Exist.b(Exist.a() ? 1 : 0);
			if(listener != null){
				listener.onItemClick((int)v.getTag());
			}
		}
	};

    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Exist.b(Exist.a() ? 1 : 0);
            if(listener != null){
                // CompoundButton toggles before calling its click listener, so isChecked already
                // reports the new state.
                listener.onCheckClickStatusChanged((int) view.getTag(), ((CompoundButton) view).isChecked());
            }
        }
    };

	/**
	 * Requires an earlier non-null adapter and a CardItem at position; otherwise the call or the
	 * cast throws.
	 */
	public CardItem getBlockAtPosition(int position){
		Exist.b(Exist.a() ? 1 : 0);
		return (CardItem) adapter.getItem(position);
	}
}
