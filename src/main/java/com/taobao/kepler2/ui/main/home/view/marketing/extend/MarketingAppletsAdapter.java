/*
 * Binds one mini-program card: title, description, status text, a large background image and a
 * logo. The background is fetched as a bitmap through Glide. Once it arrives, the card's height is
 * scaled so the image keeps its aspect ratio across the screen width minus 28dp. The item is
 * stored as the image view's tag, so a bitmap that arrives after the view was rebound to another
 * item is dropped.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MarketingRvAppletsItemBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 类名称：MarketingAppletsAdapter
 * 功能介绍：小程序
 */
public class MarketingAppletsAdapter extends BaseRcvAdapter<MarketingAppletsAndToolBean> {

    @Override
    public int getLayoutId(int type) {
        return R.layout.marketing_rv_applets_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MarketingAppletsAndToolBean data, int position) {
        MarketingRvAppletsItemBinding binding = (MarketingRvAppletsItemBinding) holder.mViewBinding;
        binding.tvTitle.setText(data.title);
        binding.tvMessage.setText(data.desc);
        binding.tvType.setText(data.statusDesc);
        //加载大图
        binding.ivBack.setTag(data);
        Glide.with(binding.ivBack.getContext()).asBitmap().load(data.img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Compares by identity, so only the exact object bound last is accepted; late
                // results for a recycled view are ignored.
                if (binding.ivBack.getTag() != data) {
                    return;
                }
                int width = resource.getWidth();
                int height = resource.getHeight();

                // Scales height by available width over bitmap width. For example, a 1080px screen
                // minus 84px (28dp at density 3) leaves 996; a 498x300 bitmap gives 996 / 498 *
                // 300 = 600px.
                int toSetHeight = (int) (((SysUtils.getScreenWidth(binding.cardOnebp.getContext()) - DensityUtils.dp2px(binding.cardOnebp.getContext(), 28)) / (float) width) * height);

                ViewGroup.LayoutParams params = binding.cardOnebp.getLayoutParams();
                params.height = toSetHeight;
                binding.cardOnebp.setLayoutParams(params);

                // The bitmap is set as the view's background, not its image source.
                BitmapDrawable drawable = new BitmapDrawable(resource);
                binding.ivBack.setBackground(drawable);
            }
        });
        // The logo loads through Glide's own target, with no tag check or resizing.
        Glide.with(binding.ivLogo.getContext()).load(data.icon).into(binding.ivLogo);
    }

}
