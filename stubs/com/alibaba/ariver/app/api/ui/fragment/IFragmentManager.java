// Stand-in for the mini-app engine's page fragment manager role (com.alibaba.ariver.app.api.ui.fragment.IFragmentManager).
package com.alibaba.ariver.app.api.ui.fragment;

public interface IFragmentManager {
}
