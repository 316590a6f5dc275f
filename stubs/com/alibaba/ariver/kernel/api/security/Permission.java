// Stand-in for the mini-app container's permission descriptor (com.alibaba.ariver.kernel.api.security.Permission).
package com.alibaba.ariver.kernel.api.security;

public interface Permission {
}
