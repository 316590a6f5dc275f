// Stand-in for the sign-in SDK's stored accounts (com.ali.user.mobile.rpc.login.model.SessionList).
package com.ali.user.mobile.rpc.login.model;

import java.util.ArrayList;
import java.util.List;

public class SessionList {
    public List<SessionModel> sessionModels = new ArrayList<>();
}
