// Stand-in for the sign-in SDK's account-centre URL answer (com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData).
package com.ali.user.mobile.rpc.h5;

public class MtopAccountCenterUrlResponseData {
    public String h5Url;
    public String errorMesssage;
}
