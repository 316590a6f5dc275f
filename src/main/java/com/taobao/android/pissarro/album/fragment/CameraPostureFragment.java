/*
 * Shows posture items in a snapping carousel and reports cancel taps and the centered item to a
 * PostureCallback set by the owner. The centered position is kept in currentPosition, so when a
 * hide/show transaction makes the panel visible again the current item is reported once more. The
 * item list is created empty when the view is built and handed to the adapter.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.album.adapter.CameraPostureAdapter;
import com.taobao.android.pissarro.discretescrollview.DiscreteScrollView;

import sdk.pissarro.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import sdk.pissarro.internal.core.media.entity.PostureItem;
import sdk.pissarro.internal.core.scroll.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class CameraPostureFragment extends BaseFragment implements View.OnClickListener, DiscreteScrollView.OnItemChangedListener {
    public CameraPostureAdapter adapter;
    public PostureCallback callback;
    public DiscreteScrollView scrollView;

    /**
     * -1 means no item has been centered yet, which stops onHiddenChanged from reporting anything.
     */
    public int currentPosition = -1;

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_camera_pose_fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.cancel) {
            if (callback != null) {
                callback.onCancelClick();
            }
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Stored before notifying, so that onHiddenChanged can repeat the same item later.
        currentPosition = adapterPosition;
        if (callback != null) {
            callback.onCurrentItemChanged(adapter.getItem(currentPosition));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scrollView is assigned in onViewCreated; the listener is removed so the carousel stops
        // calling this fragment.
        scrollView.removeItemChangedListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the panel is shown again, the carousel does not fire a change event, so the last
        // centered item is reported here.
        if (!hidden && callback != null && currentPosition != -1) {
            callback.onCurrentItemChanged(adapter.getItem(currentPosition));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(IdRes2.cancel).setOnClickListener(this);

        List<PostureItem> posList = new ArrayList<>();

        // The adapter receives the same list object, which starts empty.
        adapter = new CameraPostureAdapter(posList);
        scrollView = view.findViewById(IdRes2.discrete_scroll_view);
        scrollView.addOnItemChangedListener(this);
        scrollView.setAdapter(adapter);
        // Flings snap to items, a change animates for 100 ms, and off-center items scale down to
        // 75%.
        scrollView.setSlideOnFling(true);
        scrollView.setItemTransitionTimeMillis(100);
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build());
    }

    public void setOnPostureCallback(PostureCallback callback) {
        this.callback = callback;
    }

    public interface PostureCallback {
        void onCancelClick();

        void onCurrentItemChanged(@Nullable PostureItem postureEntity);
    }
}
