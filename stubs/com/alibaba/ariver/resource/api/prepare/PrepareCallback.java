// Stand-in for the mini-app container's prepare listener (com.alibaba.ariver.resource.api.prepare.PrepareCallback);
// the interceptors in this tree only receive it.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareCallback {
}
