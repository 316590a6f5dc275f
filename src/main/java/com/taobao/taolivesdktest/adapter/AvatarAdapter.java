/*
 * Keeps a newest-first list of users for a RecyclerView whose rows inflate an avatar layout,
 * capped at MAX_SIZE (20). addAvatar and addAvatarList insert at the front, skip users whose id is
 * already listed, and trim from the tail, so the oldest avatars drop out first. setAvatarList
 * replaces the list as given, and every mutator calls notifyDataSetChanged.
 */
package com.taobao.taolivesdktest.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.taolive.R;
import com.taobao.taolive.sdk.model.common.UserInfo;
import com.taobao.uikit.feature.view.TImageView;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {

    /**
     * Upper bound on rows kept by the add methods; setAvatarList does not apply it.
     */
    public static final int MAX_SIZE = 20;

    private List<UserInfo> mAvatarList = new ArrayList<>();

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.taolive_avatar_item, parent, false);
        return new AvatarHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
    }

    public static class AvatarHolder extends RecyclerView.ViewHolder {
        public TImageView imageView;

        public AvatarHolder(View itemView) {
            super(itemView);
            imageView = (TImageView) itemView.findViewById(R.id.taolive_avatar_item_view);
        }
    }

    @Override
    public int getItemCount() {
        // The list can be null after setAvatarList(null), which is then counted as zero rows.
        return mAvatarList != null ? mAvatarList.size() : 0;
    }

    public void clear() {
        if (mAvatarList != null) {
            mAvatarList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Matches on the id field only, not equals, and info must not be null because containsId reads
     * info.id.
     */
    public boolean checkExists(UserInfo info) {
        return mAvatarList != null && containsId(mAvatarList, info);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear here,
     * and no dedup or cap is applied.
     */
    public void setAvatarList(ArrayList<UserInfo> info) {
        mAvatarList = info;
        notifyDataSetChanged();
    }

    public void addAvatarList(ArrayList<UserInfo> insert) {
        if (insert != null && insert.size() > 0) {
            if (mAvatarList == null) {
                mAvatarList = new ArrayList<>();
            }

            // Each item is checked against the current list and against earlier items in the
            // same batch. An id repeated inside insert is added once.
            ArrayList<UserInfo> tempList = new ArrayList<>();
            for (UserInfo item : insert) {
                if (!checkExists(item) && !containsId(tempList, item)) {
                    tempList.add(item);
                }
            }

            // The batch keeps its own order at the front. Example: 20 stored [A..T] plus new [U,V]
            // gives 22, and the loop drops T then S to get back to 20.
            mAvatarList.addAll(0, tempList);
            if (mAvatarList.size() > MAX_SIZE) {
                while (mAvatarList.size() > MAX_SIZE) {
                    mAvatarList.remove(mAvatarList.size() - 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing ids, so each call costs one pass over list.
     */
    private static boolean containsId(List<UserInfo> list, UserInfo info) {
        for (UserInfo item : list) {
            if (info.id == item.id) {
                return true;
            }
        }
        return false;
    }

    public void addAvatar(UserInfo info) {
        if (info != null) {
            if (!checkExists(info)) {
                if (mAvatarList == null) {
                    mAvatarList = new ArrayList<>();
                }
                //insert at the beginning
                mAvatarList.add(0, info);
                // A single insert can exceed the cap by at most one, so one tail removal is
                // enough.
                if (mAvatarList.size() > MAX_SIZE) {
                    //remove the last one
                    mAvatarList.remove(mAvatarList.size() - 1);
                }
                notifyDataSetChanged();
            }
        }
    }
}
