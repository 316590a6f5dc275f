package base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taobao.kepler2.common.view.BaseViewLoader;

/**
 * A view loader over one bound layout root, for the report sections, pickers and popups that
 * extend it: the root is also reachable as rootView and itemView, and the binding as binding.
 */
public class BaseBindingDialog<B extends ViewDataBinding> extends BaseViewLoader<B> {

    public final View rootView;

    public final View itemView;

    public final B binding;

    public BaseBindingDialog(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.itemView = rootView;
        this.binding = mViewBinding;
    }
}
