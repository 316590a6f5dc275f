/*
 * Builds the home page footer from a bound layout. create inflates it and shows the URL image
 * container with the bundled default footer. viewDrawingFromUrl swaps in a remote image that falls
 * back to the same drawable on failure. viewDrawing only repaints the background, and every Glide
 * call is gated by isValidContextForGlide so no load starts against a destroyed or finishing
 * Activity.
 */
package com.taobao.kepler2.ui.main.home.view.bottom.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentHomeBottomViewBinding;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

/**
 * 底部Footer View加载器
 */
public class BottomViewLoader implements ViewLoaderInterface<String, BottomViewLoader> {
    /**
     * Set in create and read by every other method, so create has to run before getView or either
     * drawing method.
     */
    FragmentHomeBottomViewBinding mViewBinding;

    @Override
    public ViewLoaderInterface create(Context context) {
        // Inflated with no parent, so the root gets its layout params from whatever container it
        // is later added to.
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.fragment_home_bottom_view, null));
        // Only the URL container is ever shown; the default container stays hidden in every path
        // of this class.
        mViewBinding.llDefaultRoot.setVisibility(View.GONE);
        mViewBinding.llUrlRoot.setVisibility(View.VISIBLE);
        if (isValidContextForGlide(mViewBinding.ivFromUrl.getContext())) {
            Glide.with(mViewBinding.ivFromUrl.getContext())
                    .load(R.drawable.default_footer)
                    .into(mViewBinding.ivFromUrl);
        }
        return this;
    }

    @Override
    public View getView() {
        return mViewBinding.getRoot();
    }

    @Override
    public BottomViewLoader viewDrawing(String data) {
        // The String argument is not read; the call only sets the root background to color_f9.
        mViewBinding.llRoot.setBackgroundResource(R.color.color_f9);
        return this;
    }

    /**
     * 从url读取图片
     */
    public BottomViewLoader viewDrawingFromUrl(String url) {
        mViewBinding.llDefaultRoot.setVisibility(View.GONE);
        mViewBinding.llUrlRoot.setVisibility(View.VISIBLE);
        if (isValidContextForGlide(mViewBinding.ivFromUrl.getContext())) {
            Glide.with(mViewBinding.ivFromUrl.getContext())
                    .load(url)
                    .error(R.drawable.default_footer)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Rechecked because the page may have closed while the URL request was
                            // running. Glide refuses a load started inside its own callback, so the
                            // fallback load is posted.
                            mViewBinding.ivFromUrl.post(() -> {
                            if (isValidContextForGlide(mViewBinding.ivFromUrl.getContext())) {
                                Glide.with(mViewBinding.ivFromUrl.getContext())
                                        .load(R.drawable.default_footer)
                                        .into(mViewBinding.ivFromUrl);
                            }
                            });
                            // Returning false lets Glide continue its normal failure handling, so
                            // the error drawable set above is still applied to the target.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false leaves display of the loaded drawable to Glide.
                            return false;
                        }
                    })
                    .into(mViewBinding.ivFromUrl);

        }
        return this;
    }

    /**
     * Context是否可用于Glide加载（页面未销毁）
     */
    public static boolean isValidContextForGlide(final Context context) {
        // Examples: null gives false, a destroyed or finishing Activity gives false, and an
        // application or other non-Activity context gives true, since only Activity state is
        // checked.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
