// Stand-in for the live SDK's entry (com.taobao.taolive.sdk.core.LiveSdk): the user identity comes from the
// sign-in stand-in's session (null when nobody is signed in).
package com.taobao.taolive.sdk.core;

import com.taobao.login4android.Login;
import com.taobao.taolive.sdk.core.callback.UserIdentity;

public class LiveSdk {
    private static final LiveSdk INSTANCE = new LiveSdk();

    public static LiveSdk getInstance() {
        return INSTANCE;
    }

    public UserIdentity getLoginStrategy() {
        if (Login.getSid() == null) {
            return null;
        }
        return new UserIdentity() {
            @Override
            public String getUserId() {
                return Login.getUserId();
            }

            @Override
            public String getSid() {
                return Login.getSid();
            }

            @Override
            public String getNick() {
                return Login.getNick();
            }
        };
    }
}
