// Stand-in for the analytics SDK's request signer (com.ut.mini.core.sign.IUTRequestAuthentication).
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
    String getAppkey();
}
