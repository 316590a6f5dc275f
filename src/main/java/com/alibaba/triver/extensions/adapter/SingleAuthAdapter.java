/*
 * Builds each scope row as a plain TextView in code. Each entity is bound as its auth text, with
 * the scene description on a second line when there is one. The list is swapped whole through
 * setDatas.
 */
package com.alibaba.triver.extensions.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the single-app auth dialog: one line per requested scope, its text followed by the
 * scene description when there is one.
 */
public class SingleAuthAdapter extends RecyclerView.Adapter<SingleAuthAdapter.ScopeHolder> {
    public List<AuthScopeEntity> datas = new ArrayList<>();

    /**
     * The given list is kept, not copied, and every row is redrawn. Null is allowed, because
     * getItemCount then reports 0.
     */
    public void setDatas(List<AuthScopeEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScopeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes raw pixels, so the 12 is not scaled by screen density.
        text.setPadding(0, 12, 0, 12);
        return new ScopeHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ScopeHolder holder, int position) {
        AuthScopeEntity entity = datas.get(position);
        // A null entity or text gives an empty string. With text "Use location" and description
        // "For delivery", the row shows those two lines.
        String text = entity == null || entity.authText == null ? "" : entity.authText;
        if (entity != null && !TextUtils.isEmpty(entity.authSceneDesc)) {
            text = text + "\n" + entity.authSceneDesc;
        }
        holder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ScopeHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ScopeHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
