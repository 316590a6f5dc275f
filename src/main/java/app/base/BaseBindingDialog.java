package app.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taobao.kepler2.common.view.BaseViewLoader;

/**
 * Holder of a view made from a data-binding layout: the root view and its binding, under the names
 * the holders built on it use.
 */
public class BaseBindingDialog<T extends ViewDataBinding> extends BaseViewLoader<T> {

    public final View itemView;
    public final View rootView;
    public final T binding;

    public BaseBindingDialog(View root) {
        super(root);
        itemView = root;
        rootView = root;
        binding = mViewBinding;
    }
}
