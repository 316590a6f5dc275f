/*
 * Flattens the settings groups in datas into one list of typed rows and shows each row as a name,
 * with a checkbox for its granted state on every kind of row except titles. rows() builds the flat
 * list lazily and caches it. setDatas and any whole-set change notification drop the cache, so the
 * next count, view-type or bind call rebuilds it from datas. Each row keeps only positions into
 * datas, so binding reads the current entries and the listener decides what a tap changes.
 */
package com.alibaba.triver.support.ui.auth.newsetting;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.permission.extension.auth.ScopeEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.DomianItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ResourceItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ScopeSettingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each settings group as rows: its title, its scopes, then its subscription domains each followed by
 * the domain's resource items. A tap on a switch row reports the row's group and item positions.
 */
public class ScopeAdapter extends RecyclerView.Adapter<ScopeAdapter.RowHolder> {

    public interface ItemClickListener {
        void onDomainClick(int groupPosition, int itemPosition);

        void onResourceClick(int groupPosition, int itemPosition, int childPosition);

        void onScopeClick(int groupPosition, int itemPosition);
    }

    /**
     * These row kinds also serve as the RecyclerView view types, so a holder is only reused for
     * rows of the same kind.
     */
    static final int TITLE = 0, SCOPE = 1, DOMAIN = 2, RESOURCE = 3;

    /** One row: its kind and the positions that locate its entry. */
    static class Row {
        /**
         * group indexes datas, item indexes the group's scopes or domainItems, and child indexes
         * the domain's resourceItems; -1 marks a position that the kind does not use.
         */
        int type, group, item, child;

        Row(int type, int group, int item, int child) {
            this.type = type;
            this.group = group;
            this.item = item;
            this.child = child;
        }
    }

    public final ItemClickListener listener;
    public List<ScopeSettingEntity> datas = new ArrayList<>();
    /** The rows built from datas; dropped when datas is replaced or the render reports a change. */
    private List<Row> rows;

    public ScopeAdapter(ItemClickListener listener) {
        this.listener = listener;
        // The render changes the list in place and then notifies the whole set, so that is when to rebuild.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows = null;
            }
        });
    }

    /**
     * This does not notify the RecyclerView; the caller's notifyDataSetChanged is what makes the
     * list redraw.
     */
    public void setDatas(List<ScopeSettingEntity> datas) {
        this.datas = datas;
        rows = null;
    }

    /**
     * Example: one group with a title, two scopes and one domain holding three resources gives
     * seven rows: TITLE, SCOPE 0, SCOPE 1, DOMAIN 0, then RESOURCE (0,0), (0,1) and (0,2).
     */
    private List<Row> rows() {
        if (rows != null) {
            return rows;
        }
        List<Row> rows = new ArrayList<>();
        for (int g = 0; g < datas.size(); g++) {
            ScopeSettingEntity group = datas.get(g);
            // A group with a null title gets no title row, so the group starts with its scopes.
            if (group.title != null) {
                rows.add(new Row(TITLE, g, -1, -1));
            }
            for (int i = 0; i < group.scopes.size(); i++) {
                rows.add(new Row(SCOPE, g, i, -1));
            }
            for (int i = 0; i < group.domainItems.size(); i++) {
                rows.add(new Row(DOMAIN, g, i, -1));
                List<ResourceItemEntity> resources = group.domainItems.get(i).resourceItems;
                // A domain with a null resource list contributes only its own row.
                for (int c = 0; resources != null && c < resources.size(); c++) {
                    rows.add(new Row(RESOURCE, g, i, c));
                }
            }
        }
        this.rows = rows;
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position).type;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp is converted to pixels. At density 2 that gives 32px at the sides and 16px at top
        // and bottom, and resource rows get 64px on the left so they sit indented under their
        // domain.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(viewType == RESOURCE ? pad * 2 : pad, pad / 2, pad, pad / 2);
        TextView name = new TextView(parent.getContext());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        CheckBox check = null;
        if (viewType != TITLE) {
            check = new CheckBox(parent.getContext());
            // The box only displays state. Because it is not clickable, taps go to the row, and
            // the shown state changes only when the row is bound again from the data.
            check.setClickable(false);
            row.addView(check);
        }
        return new RowHolder(row, name, check);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final Row row = rows().get(position);
        ScopeSettingEntity group = datas.get(row.group);
        switch (row.type) {
            case TITLE:
                holder.name.setText(group.title);
                // Titles have no checkbox (check is null for them) and report no taps, so binding
                // stops here.
                holder.itemView.setOnClickListener(null);
                return;
            case SCOPE:
                ScopeEntity scope = group.scopes.get(row.item);
                // Falls back to the scope key when the scope has no display name.
                holder.name.setText(scope.name != null ? scope.name : scope.scope);
                holder.check.setChecked(scope.status);
                break;
            case DOMAIN:
                DomianItemEntity domain = group.domainItems.get(row.item);
                holder.name.setText(domain.domainName);
                holder.check.setChecked(domain.isAuthed());
                break;
            default:
                ResourceItemEntity resource = group.domainItems.get(row.item).resourceItems.get(row.child);
                holder.name.setText(resource.name);
                holder.check.setChecked(resource.isAuthed());
                break;
        }
        // The listener receives positions into datas, not the adapter position, taken from the row
        // captured in this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves taps without effect.
                if (listener == null) {
                    return;
                }
                if (row.type == SCOPE) {
                    listener.onScopeClick(row.group, row.item);
                } else if (row.type == DOMAIN) {
                    listener.onDomainClick(row.group, row.item);
                } else {
                    // Only resource rows reach this branch, because title rows never get this
                    // listener.
                    listener.onResourceClick(row.group, row.item, row.child);
                }
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        RowHolder(View itemView, TextView name, CheckBox check) {
            super(itemView);
            this.name = name;
            this.check = check;
        }
    }
}
