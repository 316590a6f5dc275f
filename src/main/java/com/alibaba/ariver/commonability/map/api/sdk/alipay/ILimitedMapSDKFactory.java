/*
 * Exposes, as a Proxiable interface, two invoker objects from the invoker package, one for maps
 * initialization and one for UI settings, with its implementation named only by a string.
 */
package com.alibaba.ariver.commonability.map.api.sdk.alipay;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import invoker.MapsInitializerInvoker;
import invoker.UiSettingsInvoker;

@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.alipay.LimitedMapSDKFactory")
public interface ILimitedMapSDKFactory extends Proxiable {

    public MapsInitializerInvoker getMapsInitializerInvoker();

    public UiSettingsInvoker getUiSettingsInvoker();

   

   
}
