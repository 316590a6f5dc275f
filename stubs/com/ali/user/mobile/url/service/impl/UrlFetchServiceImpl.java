// Stand-in for the sign-in SDK's account-centre URL service (com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl):
// no account server, so no URL comes back.
package com.ali.user.mobile.url.service.impl;

import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;

public class UrlFetchServiceImpl {
    private static final UrlFetchServiceImpl INSTANCE = new UrlFetchServiceImpl();

    public static UrlFetchServiceImpl getInstance() {
        return INSTANCE;
    }

    public MtopFoundPasswordResponseData foundPassword(long havanaId, String tokenKey) {
        return null;
    }

    public MtopAccountCenterUrlResponseData foundH5urls(String scene, String loginName) {
        return null;
    }
}
