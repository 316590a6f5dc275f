// Stand-in for the media-pick SDK's client (behind com.taobao.android.mediapick.MediaPickClientFactory):
// a RecyclerView grid of the data source's items, each drawn by the first registered cell that accepts it.
// A tap on an item tells the listener; a tap on a cell's check view picks or unpicks the item (a user pick
// asks the interceptor first; single mode drops the earlier pick).
package com.taobao.android.mediapick;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.mediapick.media.Media;

import java.util.ArrayList;
import java.util.List;

import intercept.PickInterceptor;

class MediaPickClient implements IMediaPickClient {

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final GridLayoutManager mLayoutManager;
    private final List<Class<? extends MediaCell>> mCellClasses = new ArrayList<>();
    private final List<Media> mPicked = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private PickMode mPickMode = PickMode.MULTIP;
    private UIStyle mStyle = new UIStyle();
    private TalroLiaListener mListener;
    private PickInterceptor mInterceptor;
    private MediaDataSource mDataSource;

    private final MediaDataSource.DataObserver mObserver = new MediaDataSource.DataObserver() {
        @Override
        public void onDataChange() {
            mAdapter.notifyDataSetChanged();
        }
    };

    MediaPickClient(Context context) {
        mContext = context;
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new GridLayoutManager(context, mStyle.columnCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, mStyle.gapWidth, mStyle.gapWidth);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getView() {
        return mRecyclerView;
    }

    @Override
    public void registerCell(Class<? extends MediaCell> cellClass) {
        if (!mCellClasses.contains(cellClass)) mCellClasses.add(cellClass);
    }

    @Override
    public void setPickMode(PickMode mode) {
        mPickMode = mode;
    }

    @Override
    public void setUIStyle(UIStyle style) {
        mStyle = style;
        mLayoutManager.setSpanCount(Math.max(1, style.columnCount));
        mRecyclerView.setBackgroundColor(style.gapColor);
        mRecyclerView.invalidateItemDecorations();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener(TalroLiaListener listener) {
        mListener = listener;
    }

    @Override
    public void setPickInterceptor(PickInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Override
    public void setDataSource(MediaDataSource dataSource) {
        if (mDataSource != null) mDataSource.removeObserver(mObserver);
        mDataSource = dataSource;
        dataSource.attach(mContext);
        dataSource.addObsever(mObserver);
        mAdapter.notifyDataSetChanged();
        dataSource.load();
    }

    @Override
    public MediaDataSource getDataSource() {
        return mDataSource;
    }

    private int indexOfPicked(Media media) {
        for (int i = 0; i < mPicked.size(); i++) {
            Media m = mPicked.get(i);
            if (m.id == media.id && m.getClass() == media.getClass()) return i;
        }
        return -1;
    }

    @Override
    public void pickMedia(Media media, int position) {
        if (media == null || indexOfPicked(media) >= 0) return;
        if (mPickMode == PickMode.SINGLE) {
            for (Media old : new ArrayList<>(mPicked)) unPickMedia(old, -1);
        }
        mPicked.add(media);
        if (mListener != null) mListener.onMediaPicked(media, position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unPickMedia(Media media, int position) {
        int index = media == null ? -1 : indexOfPicked(media);
        if (index < 0) return;
        Media removed = mPicked.remove(index);
        if (mListener != null) mListener.onMediaUnPicked(removed, position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Media> getPickedMediaList() {
        return mPicked;
    }

    private List<Media> data() {
        return mDataSource == null ? new ArrayList<Media>() : mDataSource.getData();
    }

    private MediaCell newCell(int viewType) {
        try {
            return mCellClasses.get(viewType).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cell " + mCellClasses.get(viewType) + " needs a public no-arg constructor", e);
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        final MediaCell cell;

        Holder(MediaCell cell, View view) {
            super(view);
            this.cell = cell;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        private final List<MediaCell> mProbes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Media media = data().get(position);
            for (int i = 0; i < mCellClasses.size(); i++) {
                if (mProbes.size() <= i) mProbes.add(newCell(i));
                if (mProbes.get(i).accept(media)) return i;
            }
            throw new IllegalStateException("no registered cell accepts " + media.getClass().getName());
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaCell cell = newCell(viewType);
            final Holder holder = new Holder(cell, cell.onCreateView(parent, mStyle));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mListener != null) mListener.onMediaClicked(data().get(pos), pos);
                }
            });
            View check = cell.getCheckView();
            if (check != null) {
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        Media media = data().get(pos);
                        if (indexOfPicked(media) >= 0) {
                            unPickMedia(media, pos);
                        } else if (mInterceptor == null || !mInterceptor.interceptor(media)) {
                            pickMedia(media, pos);
                        }
                    }
                });
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Media media = data().get(position);
            holder.cell.onBindData(media, position, indexOfPicked(media));
        }

        @Override
        public int getItemCount() {
            return data().size();
        }
    }
}
