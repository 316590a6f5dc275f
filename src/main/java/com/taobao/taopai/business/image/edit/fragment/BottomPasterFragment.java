/*
 * Shows a sticker picker made of a row of group tabs and a pager of sticker pages that follow each
 * other. When the view is created, it reads params from the arguments and starts a
 * PasterMaterialLoader; on success the same group list builds the pager adapter and fills the
 * group tabs, and on failure a toast is shown. A page change selects the matching group tab and a
 * group selection moves the pager, so both depend on group index i matching page i.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.android.pissarro.album.adapter.StickerGroupAdapter;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.taopai.business.IdRes;
import com.taobao.taopai.business.LayoutRes;
import com.taobao.taopai.business.StringIds;

import java.util.List;

import app.image.PasterMaterialLoader;

import app.common.ToastUtil;

/**
 * 动图贴纸选择界面
 */
public class BottomPasterFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        StickerGroupAdapter.OnGroupSelectedListener {

    /**
     * Tag under which BottomMultipleBarFragment adds and finds this panel.
     */
    public static final String TAG_ADD_NAME = BottomPasterFragment.class.getName();

    public DrabelorParams drabelorParams;

    /**
     * Bound to the close button in onViewCreated, so it must be set before the view is created.
     */
    public View.OnClickListener closeClickListener;
    /**
     * Read only when the loader succeeds, so it must be set before loading finishes to reach the
     * pager adapter.
     */
    public PasterPagerAdapter.OnPasterClickListener pasterClickListener;

    public RecyclerView groupRecyclerView;
    public ViewPager pagerView;
    public StickerGroupAdapter groupAdapter;
    public PasterPagerAdapter pasterPagerAdapter;

    @Override
    public int getLayoutResId() {
        return LayoutRes.drabelor_bottom_paster_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same argument key the toolbar reads; the toolbar passes its own argument bundle to this
        // panel.
        drabelorParams = (DrabelorParams) this.getArguments().getSerializable("pissaro_drabelor_param");

        view.findViewById(IdRes.close).setOnClickListener(closeClickListener);

        pagerView = view.findViewById(IdRes.paster_viewpager);
        pagerView.addOnPageChangeListener(this);

        groupRecyclerView = view.findViewById(IdRes.sticker_group);
        groupRecyclerView.setHasFixedSize(true);
        groupAdapter = new StickerGroupAdapter(getContext());
        groupAdapter.setOnGroupSelectedListener(this);
        groupRecyclerView.setAdapter(groupAdapter);

        PasterMaterialLoader loader = new PasterMaterialLoader(getActivity(), drabelorParams);
        // Until this callback succeeds, the pager has no adapter and the group list is empty.
        loader.start(new PasterMaterialLoader.LoaderCallback() {
            @Override
            public void onLoaderSuccess(List<PasterGroup> groups) {
                pasterPagerAdapter = new PasterPagerAdapter(getContext(), groups);
                pagerView.setAdapter(pasterPagerAdapter);
                pasterPagerAdapter.setOnPasterClickListener(pasterClickListener);
                // The group tabs are filled from the same list as the pages, which keeps tab
                // positions aligned with page positions.
                groupAdapter.replace(groups);
            }

            @Override
            public void onLoaderFail(String msg) {
                ToastUtil.toastShow(getContext(), StringIds.drabelor_request_data_fail);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted group tab in step when the user swipes pages.
        groupAdapter.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    public void setOnPasterClickListener(PasterPagerAdapter.OnPasterClickListener listener) {
        this.pasterClickListener = listener;
    }

    @Override
    public void onGroupSelected(int index) {
        // Moves the pager to the page of the tapped group, relying on the shared order set in
        // onLoaderSuccess.
        pagerView.setCurrentItem(index);
    }

}
