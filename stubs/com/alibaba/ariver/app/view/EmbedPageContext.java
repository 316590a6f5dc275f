// Stand-in for the mini-app engine's embedded page context (com.alibaba.ariver.app.view.EmbedPageContext): a page shown
// in a view of the host activity; the subclass says which view and how a render view goes in.
package com.alibaba.ariver.app.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.ErrorView;

public abstract class EmbedPageContext implements PageContext {
    private final Activity activity;

    public EmbedPageContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public ErrorView getErrorView() {
        return null;
    }

    public void attachPage(Page page) {
    }

    public abstract ViewGroup getView();

    public abstract void addRenderView(View view);

    public int getContentViewHeight() {
        return getView() != null ? getView().getHeight() : 0;
    }

    public int getContentViewWidth() {
        return getView() != null ? getView().getWidth() : 0;
    }
}
