// Stand-in for the mini-app kit's title-bar proxy (com.alibaba.triver.kit.impl.IGarberoTitleBarProxy): a host
// may supply the builder of the private-frame menu.
package com.alibaba.triver.kit.impl;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.triver.kit.widget.action.PriMenu;

public interface IGarberoTitleBarProxy extends Proxiable {
    PriMenu.MenuBuilder getPriMenuBuilder();
}
