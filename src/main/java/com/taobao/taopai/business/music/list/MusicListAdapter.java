/*
 * Adapter for the music list. It holds MusicInfo rows, builds a MusicItemView for each holder with
 * the shared params and listeners, and can fix each row's width to a given column width.
 */
package com.taobao.taopai.business.music.list;

import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import app.music.LikeClickListener;
import app.music.MusicItemListener;

import evnevia.MusicItemView;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter {
    public List<MusicInfo> musicList = new ArrayList<>();
    public MusicItemListener itemCallback;
    public LikeClickListener clickListener;
    public DrabelorParams params;

    /**
     * A value of 0, as left by the three-argument constructor, keeps the item view's default
     * layout params.
     */
    public int columnWidth;

    public MusicListAdapter(DrabelorParams params, MusicItemListener itemCallback, LikeClickListener clickListener){
        this.params = params;
        this.itemCallback = itemCallback;
        this.clickListener = clickListener;
    }

    public MusicListAdapter(DrabelorParams params, int columnWidth, MusicItemListener itemCallback, LikeClickListener clickListener){
        this.params = params;
        this.columnWidth = columnWidth;
        this.itemCallback = itemCallback;
        this.clickListener = clickListener;
    }

    public void addDataList(List<MusicInfo> items) {
        int oldSize = this.musicList.size();
        this.musicList.addAll(items);
        // Only the appended range is announced. For example, 10 rows plus 5 new ones is reported
        // as 5 rows inserted at position 10.
        notifyItemRangeInserted(oldSize, items.size());
    }

    public void addDataListWithSetChanged(List<MusicInfo> items) {
        this.musicList.addAll(items);
        notifyDataSetChanged();
    }

    public MusicInfo getItem(int position){
        // Positions past the end return null. Negative positions still throw.
        if (position >= musicList.size()){
            return null;
        }
        return musicList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicItemViewHolder){
            ((MusicItemViewHolder)holder).itemView.bind(position, musicList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MusicItemView musicItemView = new MusicItemView(params, parent.getContext(), itemCallback, clickListener);
        // The width is applied only when positive, and the height wraps its content.
        if (columnWidth > 0) {
            musicItemView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new MusicItemViewHolder(musicItemView);
    }

    public void setDataList(List<MusicInfo> musicList) {
        // The given list object is kept as the backing list rather than copied.
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    public class MusicItemViewHolder extends RecyclerView.ViewHolder{
        public MusicItemView itemView;

        public MusicItemViewHolder(MusicItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public void removeMusic(MusicInfo musicInfo) {
        // The first equal entry is removed, and the whole list is refreshed instead of animating
        // one removal.
        if (musicList.contains(musicInfo)) {
            int id = musicList.indexOf(musicInfo);
            musicList.remove(musicInfo);
            notifyDataSetChanged();
        }
    }
}
