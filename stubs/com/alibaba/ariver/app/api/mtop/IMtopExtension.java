// Stand-in for the mini-app container's mtop extension point (com.alibaba.ariver.app.api.mtop.IMtopExtension):
// the host may name the account site its mini-app requests use; with none registered, none is named.
package com.alibaba.ariver.app.api.mtop;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IMtopExtension extends Proxiable {
    String getMtopInstanceSite();
}
