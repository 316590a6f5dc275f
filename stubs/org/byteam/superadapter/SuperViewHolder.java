// Stands in for org.byteam.superadapter.SuperViewHolder (SuperAdapter library, not served):
// a RecyclerView holder of one inflated item view that finds views inside it.
package org.byteam.superadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
