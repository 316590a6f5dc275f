// Stand-in for the mini-app container's page fragment (com.alibaba.triver.fragment.TRFragment).
package com.alibaba.triver.fragment;

import com.alibaba.ariver.app.api.ui.fragment.RVFragment;

public class TRFragment extends RVFragment {
}
