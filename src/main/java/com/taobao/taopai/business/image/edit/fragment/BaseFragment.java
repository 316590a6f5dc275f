package com.taobao.taopai.business.image.edit.fragment;

import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.taopai.business.common.ObjectLocator;

/**
 * Base of the image editor's panels: the album fragment base (layout from getLayoutResId, hidden
 * listener) plus the host activity's component.
 */
public abstract class BaseFragment extends com.taobao.android.pissarro.album.fragment.BaseFragment {

    public final DrabelorComponent getComponent() {
        return ((ObjectLocator<?>) getActivity()).locate(null, DrabelorComponent.class);
    }
}
