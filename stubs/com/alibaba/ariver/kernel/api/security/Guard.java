// Stand-in for the mini-app container's security guard type (com.alibaba.ariver.kernel.api.security.Guard); no members are called.
package com.alibaba.ariver.kernel.api.security;

public interface Guard {
}
