// Stand-in for the mini-app engine's page fragment (com.alibaba.ariver.app.api.ui.fragment.RVFragment): the
// fragment a page is shown in, and the page's context.
package com.alibaba.ariver.app.api.ui.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.ErrorView;

public class RVFragment extends Fragment implements PageContext {
    @Override
    public ErrorView getErrorView() {
        return null;
    }
}
