// Stand-in for the mini-app container's extension marker (com.alibaba.ariver.kernel.api.extension.Extension).
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
}
