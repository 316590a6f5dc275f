/*
 * Proxiable service interface through which callers obtain the MenuImp instance.
 */
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

import titlebar.MenuImp;

public interface IMenuProxy extends Proxiable {

    MenuImp getMenuImp();

}
