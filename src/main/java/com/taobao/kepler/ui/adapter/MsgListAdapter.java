/*
 * Feeds an AdapterView with message rows, one per MessageItem, each showing type, title, creation
 * time and a read state. Data arrives through setList or addList, and read flags change through
 * the updateReadStatus overloads. getView renders the current list with a view holder reused
 * across recycled rows. None of the mutating methods notify the widget, so callers must call
 * notifyDataSetChanged afterwards to redraw.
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

import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.network.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;

public class MsgListAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MessageItem> messageList = new ArrayList<>();

    public MsgListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setData(List<Object> datas) {
        Exist.b(Exist.a() ? 1 : 0);
    }

    /**
     * Keeps the caller's list itself, so later addList calls append to that same list.
     */
    public void setList(List<MessageItem> datas) {
        Exist.b(Exist.a() ? 1 : 0);
        this.messageList = datas;
    }

    public void addData(List<Object> addData) {
        Exist.b(Exist.a() ? 1 : 0);
    }

    public void addList(List<MessageItem> addData) {
        Exist.b(Exist.a() ? 1 : 0);
        messageList.addAll(addData);
    }

    /**
     * Marks only the first item whose messageId matches as read. The flag is stored as
     * ValueParser.toInt2(true) so that getView's toBool2 check reads it back. An unknown id
     * changes nothing.
     */
    public void updateReadStatus(long messageId){
        for (MessageItem data: messageList) {
            if (data.messageId == messageId){
                data.isReaded = ValueParser.toInt2(true);
                break;
            }
        }
    }

    public void updateReadStatus(){
        Exist.b(Exist.a() ? 1 : 0);
        for (MessageItem data: messageList) {
            data.isReaded = ValueParser.toInt2(true);
        }
    }

    @Override
    public int getCount() {
        Exist.b(Exist.a() ? 1 : 0);
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        Exist.b(Exist.a() ? 1 : 0);
        return messageList.get(position);
    }

    /**
     * Uses the position as the id, so ids are not tied to a message and shift when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        Exist.b(Exist.a() ? 1 : 0);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Exist.b(Exist.a() ? 1 : 0);
        MsgItemVH msgItemVH;
        // A fresh row is inflated and its holder stored as the tag; a recycled row already carries
        // a holder from an earlier call.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.cell_msg_item, parent, false);
            msgItemVH  = new MsgItemVH(convertView);
            convertView.setTag(msgItemVH);
        } else {
            msgItemVH = (MsgItemVH) convertView.getTag();
        }

        // Every row sets the divider either way because a recycled row may keep the state of its
        // last use; with five items only position 4 hides it.
        if (position == getCount() - 1){
            msgItemVH.divider.setVisibility(View.GONE);
        } else {
            msgItemVH.divider.setVisibility(View.VISIBLE);
        }

        MessageItem data = (MessageItem) getItem(position);
        msgItemVH.type.setText(data.typeStr);
        msgItemVH.title.setText(data.title);
        msgItemVH.date.setText(data.createTime);

        // Read rows get gray text and no status icon, while unread rows get the primary and normal
        // colors with the icon shown. Both branches set all three views so recycling cannot carry
        // over the other state.
        if(ValueParser.toBool2(data.isReaded)){
            msgItemVH.type.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            msgItemVH.title.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            msgItemVH.status.setVisibility(View.GONE);
        }else{
            msgItemVH.type.setTextColor(mContext.getResources().getColor(R.color.text_primary));
            msgItemVH.title.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            msgItemVH.status.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class MsgItemVH{

        @BindView(R.id.msg_item_type)
        public TextView type;

        @BindView(R.id.msg_item_title)
        public TextView title;

        @BindView(R.id.msg_item_date)
        public TextView date;

        @BindView(R.id.msg_item_status)
        public ImageView status;

        @BindView(R.id.msg_item_divider)
        public View divider;

        public MsgItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
