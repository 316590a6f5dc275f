/*
 * Shows a list of pasters as image cells in a RecyclerView, loading each paster's image URL
 * through the SDK image loader. Click handling lives in the view holder. A tap on the image
 * reports the holder's current adapter position to an AdapterView-style listener. Callers such as
 * the paster pager then look up the paster with getItem.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.entities.Paster;

import app.pissarro.sdk.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import image.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    // 贴纸item被点击后回调接口
    public AdapterView.OnItemClickListener itemClickListener;
    // 贴纸数据
    public List<Paster> pasters = new ArrayList<>();
    // 贴纸图片的展示选项
    public DisplayOptions options = new DisplayOptions.Builder().placeholder(0).asNetworkImage().build();

    public LayoutInflater inflater;


    /**
     * This constructor keeps the default empty list, so getItemCount is 0 until pasters is
     * replaced.
     */
    public StickerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public StickerAdapter(Context context, List<Paster> pasters) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy of it.
        this.pasters = pasters;
    }

    public Paster getItem(int i) {
        return pasters.get(i);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return pasters.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder viewHolder, int i) {
        Paster item = pasters.get(i);
        // Binding only starts the image load into the holder's ImageView. Clicks are wired once
        // per holder in its constructor, not on each bind.
        PissarroSdk.getImageLoader().display(item.getImgUrl(), options, viewHolder.imageView);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(LayoutRes.pissarro_bottom_sticker_item, viewGroup, false);
        return new StickerViewHolder(itemView);
    }


    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes2.sticker_imageView);
            // The listener is attached once per holder. The position is read at tap time, so a
            // recycled holder reports the row it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // The parent argument is null, and the adapter position is passed as both
                        // position and id.
                        itemClickListener.onItemClick(null, v, getAdapterPosition(), getAdapterPosition());
                    }
                }
            });
        }
    }
}
