/*
 * Holds a root view and binds this holder's annotated view fields, including those of subclasses,
 * to views found under it.
 */
package app.loading;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder2 {
    public final View rootView;

    public BaseViewHolder2(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public Context getContext() {
        // Null when the holder has no root view.
        return rootView != null ? rootView.getContext() : null;
    }

    public View getView() {
        return rootView;
    }
}
