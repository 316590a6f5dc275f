// Stand-in for the mini-app container's marker of proxy interfaces (com.alibaba.ariver.kernel.common.Proxiable).
package com.alibaba.ariver.kernel.common;

public interface Proxiable {
}
