// Stand-in for the sign-in SDK's login answer filter (com.ali.user.mobile.login.filter.LoginFilter).
package com.ali.user.mobile.login.filter;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface LoginFilter {
    boolean filter(MtopMloginServiceLoginResponseData response);
}
