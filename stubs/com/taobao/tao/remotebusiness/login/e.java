// Stand-in for the mtop business layer's login-result listener (com.taobao.tao.remotebusiness.login, obfuscated e).
package com.taobao.tao.remotebusiness.login;

public interface e {
}
