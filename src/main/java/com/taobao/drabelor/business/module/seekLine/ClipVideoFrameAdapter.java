/*
 * Shows a horizontal strip of clip frames in a RecyclerView, with one cell for each FrameData,
 * each cell baseWidth times that item's scale wide. In video mode each cell draws its item's
 * bitmap. In music mode every cell draws the same placeholder drawable. On every bind, a new
 * RoundRectFeature is passed to CustomRoundUrlImageView, which clears the view's earlier features,
 * so recycled cells never keep corners from an earlier position.
 */
package com.taobao.drabelor.business.module.seekLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.uikit.feature.features.RoundRectFeature;

import com.taobao.drabelor.business.DrawableIds;
import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;

import java.util.List;

/**
 * 音乐波形/视频帧图片滚轴适配器
 */

public class ClipVideoFrameAdapter extends RecyclerView.Adapter {

    /**
     * Per-cell data: scale multiplies baseWidth (0.5 gives a half-width cell), and bitmap is read
     * only when the adapter's type is TYPE_VIDEO.
     */
    public static class FrameData {
        public float scale = 1f;
        public Bitmap bitmap;
    }

    public List<FrameData> items;

    public Type viewType;
    public float baseWidth;
    public Context context;
    /**
     * Kept by the four-argument constructor; the five-argument one replaces it.
     */
    public int placeholderResId = DrawableIds.drabelor_music_wave_frame;

    public enum Type{
        TYPE_MUSIC,
        TYPE_VIDEO
    }


    public ClipVideoFrameAdapter(List<FrameData> items, float baseWidth,Context mContext,Type type,int placeholderResId) {
        this.items = items;
        this.baseWidth = baseWidth;
        this.context = mContext;
        this.viewType = type;
        this.placeholderResId = placeholderResId;
    }



    /**
     * The int width is widened to float, and the default placeholder stays.
     */
    public ClipVideoFrameAdapter(List<FrameData> items, int baseWidth2, Context context, Type type) {
        this.items = items;
        this.baseWidth = baseWidth2;
        this.context = context;
        this.viewType = type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder d = (FrameViewHolder) holder;

        // Only a scale other than 1 resizes the frame; otherwise the frame is set back to
        // baseWidth.
        if (items.get(position).scale != 1f) {
            // The cast requires the inflated image view's parent to be a LinearLayout; otherwise
            // it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) d.imageView.getLayoutParams();
            // The cast truncates: baseWidth 60 with scale 0.33 gives 19.8, so the width is 19.
            layoutParams.width = (int) (baseWidth * items.get(position).scale);
            Log.e("frametrace", "----->" + layoutParams.width + "--->" + baseWidth);
            d.imageView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) d.imageView.getLayoutParams();
            layoutParams.width = (int) baseWidth;
            d.imageView.setLayoutParams(layoutParams);
        }

        final RoundRectFeature roundRectFeature = new RoundRectFeature();
        // With a single item, position 0 wins, so that item gets the first-position radii and
        // never the last-position ones.
        if (position == 0) {
            roundRectFeature.setRadii(new float[]{15,15,0,0,0,0,15,15});
            d.imageView.addRoundRectFeature(roundRectFeature);
        } else if (position == this.getItemCount() - 1) {
            roundRectFeature.setRadii(new float[]{0,0,15,15,15,15,0,0});
            d.imageView.addRoundRectFeature(roundRectFeature);
        } else {
            // Middle cells still get a zero-radius feature, which replaces rounded corners left
            // from an earlier bind at an end position.
            roundRectFeature.setRadiusX(0);
            roundRectFeature.setRadiusY(0);
            d.imageView.addRoundRectFeature(roundRectFeature);
        }

        if(viewType == Type.TYPE_VIDEO) {
            d.imageView.setImageBitmap(items.get(position).bitmap);
        }else{
            // The music branch ignores the item's bitmap, so every music cell looks the same.
            d.imageView.setImageDrawable(ContextCompat.getDrawable(context,placeholderResId));
        }

    }

    /**
     * Called from the view holder's constructor, which can reach it because the holder is an inner
     * class.
     */
    private float getBaseWidth(){
        return baseWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is unused; both modes inflate the same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_tp_clip_frame, parent, false);
        return new FrameViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class FrameViewHolder extends RecyclerView.ViewHolder {

        public CustomRoundUrlImageView imageView;

        /**
         * Sets the width to baseWidth at creation; onBindViewHolder sets it again for each item's
         * scale.
         */
        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = (CustomRoundUrlImageView) itemView.findViewById(IdRes.id_image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (int)getBaseWidth();
            imageView.setLayoutParams(layoutParams);
        }
    }


}
