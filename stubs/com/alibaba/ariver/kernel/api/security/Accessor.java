// Stand-in for the mini-app container's security accessor type (com.alibaba.ariver.kernel.api.security.Accessor); no members are called.
package com.alibaba.ariver.kernel.api.security;

public interface Accessor {
}
