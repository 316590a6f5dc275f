/*
 * Shows inbox messages in a recycler list through data binding. Each new row inflates the message
 * cell layout, and each bind hands the message at that position to the layout's dataDTO variable.
 * The binding is flushed at once, so the row is current before it is drawn.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.report.model.InboxMessage;
import com.taobao.kepler.widget.recyclerview.DRecyclerAdapter;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.zuanzhan.DataTypeIds;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.activity.ZzMsgDetailActivity;

public class ZzMsgListAdapter extends DRecyclerAdapter<InboxMessage> {
    @Override
    public DRecyclerView.DViewHolder createView(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.zz_cell_msg_item, parent, false);
        return new DRecyclerView.DViewHolder(rootView);
    }

    @Override
    public void bindView(DRecyclerView.DViewHolder holder, int position) {
        holder.getBinding().setVariable(DataTypeIds.dataDTO, getDTO(position));
        holder.getBinding().executePendingBindings();
        // A tap updates isReaded on the message object itself, sets it on the row's binding again,
        // and opens the detail screen for that message's type and id, using the position this bind
        // received.
        holder.getBinding().getRoot().setOnClickListener(v -> {
            InboxMessage dto = getDTO(position);
            dto.isReaded = 2;
            holder.getBinding().setVariable(DataTypeIds.dataDTO, dto);
            ZzMsgDetailActivity.launchActivity(holder.getBinding().getRoot().getContext(), getDTO(position).messageType, getDTO(position).messageId);
        });
    }
}
