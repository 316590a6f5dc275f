/*
 * Keeps a root View and runs ButterKnife binding against it in the constructor, so the bound
 * fields in subclasses are set as soon as super returns.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewWrapper {

    private View view;

    protected BaseViewWrapper(View view) {
        this.view = view;
        ButterKnife.bind(this, this.view);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return view != null ? view.getContext() : null;
    }
}
