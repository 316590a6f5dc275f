/*
 * Sends a remote request that removes the binding for a login user id and customer id; the method
 * is synchronized and static, so calls build and start their requests one at a time.
 */
package com.taobao.kepler.account.biz;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UnRegisterUserBindRequest;

public class UnbindUserBusiness{
  public synchronized  static void unbind(final String loginUserId, final String custId) {
    UnRegisterUserBindRequest reqData = new UnRegisterUserBindRequest();
    reqData.loginUserId = loginUserId;
    reqData.custId = custId;
    KPRemoteBusiness.build(reqData).startRequest();
  }

}
