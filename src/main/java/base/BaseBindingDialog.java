package base;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holder of a data-binding view that a dialog, popup or page section shows. The root view must be
 * the root of a layout whose binding class is B; binding and mViewBinding are the same binding.
 */
public class BaseBindingDialog<B extends ViewDataBinding> {

    public final View rootView;

    public final B binding;

    public final B mViewBinding;

    public BaseBindingDialog(View rootView) {
        this.rootView = rootView;
        this.binding = DataBindingUtil.bind(rootView);
        this.mViewBinding = binding;
    }

    public Context getContext() {
        return rootView.getContext();
    }
}
