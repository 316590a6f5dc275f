/*
 * Shows the sticker picker: a pager of sticker pages plus a horizontal strip of group tabs. The
 * pager and the strip stay in step both ways: selecting a page highlights the group at the same
 * index, and tapping a group moves the pager there. StickerLoader fetches the groups for the
 * configured sticker ids, and the pager adapter only exists once loading succeeds. The close and
 * paster listeners are read during view creation and on load success respectively, so they need to
 * be set before those points.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.android.pissarro.album.adapter.StickerGroupAdapter;
import com.taobao.android.pissarro.album.entities.PasterGroup;

import com.taobao.android.pissarro.PissarroSdk;
import pissarro.sdk.core.base.R;
import pissarro.sdk.core.base.effect.StickerLoader;

import java.util.List;

public class BottomPasterFragment extends BaseFragment implements ViewPager.OnPageChangeListener, StickerGroupAdapter.OnGroupSelectedListener {

    public ViewPager viewPager;
    public RecyclerView groupRecycler;
    public StickerGroupAdapter groupAdapter;
    public PasterPagerAdapter pasterAdapter;
    /**
     * Handed to the pager adapter when loading succeeds, so it must be set before then to receive
     * clicks.
     */
    public PasterPagerAdapter.OnPasterClickListener pasterClickListener;
    public View.OnClickListener closeClickListener;

    public BottomPasterFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_paster_fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page and group indexes line up because both adapters are filled from the same group list in
     * onLoaderSuccess.
     */
    @Override
    public void onPageSelected(int position) {
        groupAdapter.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGroupSelected(int position) {
        // Before loading succeeds the pager has no adapter, so a group tap then has no page to
        // move to.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //关闭
        view.findViewById(R.id.close).setOnClickListener(closeClickListener);
        viewPager = (ViewPager) view.findViewById(R.id.paster_viewpager);
        viewPager.addOnPageChangeListener(this);
        groupRecycler = (RecyclerView) view.findViewById(R.id.sticker_group);
        groupRecycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        groupRecycler.setLayoutManager(llm);
        groupAdapter = new StickerGroupAdapter(getContext());
        groupAdapter.setOnGroupSelectedListener(this);
        groupRecycler.setAdapter(groupAdapter);
        StickerLoader loader = StickerLoader.getInstance(getContext());
        loader.start(PissarroSdk.instance().getConfig().getStickerIds(),
                new StickerLoader.StickerLoadCallback() {

            @Override
            public void onLoaderSuccess(List<PasterGroup> groups) {
                //一加载完毕就设置所有的表情数据
                pasterAdapter = new PasterPagerAdapter(getContext(), groups);
                viewPager.setAdapter(pasterAdapter);
                pasterAdapter.setOnPasterClickListener(pasterClickListener);

                groupAdapter.replace(groups);
            }

            // A failed load leaves the pager without an adapter and changes nothing else.
            @Override
            public void onLoaderFail(String msg) {

            }
        });
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnPasterClickListener(PasterPagerAdapter.OnPasterClickListener listener) {
        this.pasterClickListener = listener;
    }
}
