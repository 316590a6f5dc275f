/*
 * Binds one course row of a marketing classroom list into the marketing_rv_classroom_item layout.
 * For each row it picks a play icon by course type and fills the title, description and view
 * count. It also loads the cover image and a fixed mark image, both with 4dp rounded corners. A
 * font loaded from assets is cached in a field on the first bind.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.classroom;

import android.graphics.Typeface;
import android.text.TextUtils;

import app.image.request.ImageLoader2;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MarketingRvClassroomItemBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.framework.image.ShapeMode;

/**
 * 类名称：MarketingClassroomAdapter
 * 功能介绍：营销课堂
 */
public class MarketingClassroomAdapter extends BaseRcvAdapter<MarketingClassroomListItemBean> {

    /**
     * Created once from assets on the first bind, then reused for every later row.
     */
    public Typeface typeface;

    @Override
    public int getLayoutId(int type) {
        return R.layout.marketing_rv_classroom_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MarketingClassroomListItemBean data, int position) {
        // Every row uses the same layout, so the holder's binding is always this generated type.
        MarketingRvClassroomItemBinding binding = (MarketingRvClassroomItemBinding) holder.mViewBinding;
        if (typeface == null) {
            typeface = Typeface.createFromAsset(binding.getRoot().getContext().getAssets(), "fonts/money.otf");
        }

        // Only a courseType of exactly "PTEXT" gets play_img; null, empty or any other value gets
        // play.
        if (!TextUtils.isEmpty(data.courseType) && data.courseType.equals("PTEXT")) {
            binding.ivPlay.setImageResource(R.drawable.play_img);
        } else {
            binding.ivPlay.setImageResource(R.drawable.play);
        }
        binding.tvTitle.setText(data.name);
        binding.tvMessage.setText(data.description);
        // The count is joined with the suffix as a string, e.g. followCount 12 gives "12人浏览过".
        binding.tvReading.setText(data.followCount + "人浏览过");
        // The radius is 4dp turned into pixels, e.g. 12px at density 3, and applied with the
        // RECT_ROUND shape.
        ImageLoader2.with(binding.ivImg.getContext()).radius(DensityUtils.dp2px(binding.getRoot().getContext(), 4)).url(data.mainPictureUrl).shapeMode(ShapeMode.RECT_ROUND).into(binding.ivImg);
        // The mark is a local drawable, not a URL, but gets the same 4dp rounded-corner treatment
        // as the cover.
        ImageLoader2.with(binding.ivMark.getContext()).radius(DensityUtils.dp2px(binding.getRoot().getContext(), 4)).res(R.drawable.wt_mk).shapeMode(ShapeMode.RECT_ROUND).into(binding.ivMark);
    }

}
