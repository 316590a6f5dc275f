/*
 * Static entry points for the role and interest calls. Each method builds a request, wraps it in
 * the matching OnSubscribe and returns it through Observable.create. No request is sent until the
 * Observable is subscribed, and each subscription runs its own remote call.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.CheckRoleConfigRequest;
import com.taobao.kepler.network.request.GetRoleAndInterestDataRequest;
import com.taobao.kepler.network.request.UpdateRoleAndInterestConfigRequest;
import com.taobao.kepler.network.response.CheckRoleConfigResponseData;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponseData;
import com.taobao.kepler.network.response.UpdateRoleAndInterestConfigResponseData;

import java.util.List;

import rx.Observable;

/*
当前用户的角色和兴趣
GetRoleAndInterestDataRequest
*/
public class RoleAndInterestApi {

    /**
     * The request carries no parameters; the emitted value is the data part of
     * GetRoleAndInterestDataResponse.
     */
    public static Observable<GetRoleAndInterestDataResponseData> GetRoleAndInterestDataRequest() {
        return Observable.create(GetRoleAndInterestOnSubscribe.create(new GetRoleAndInterestDataRequest()));
    }

    /**
     * Both lists are set on the request as given, before wrapping; null or empty lists are not
     * checked here.
     */
    public static Observable<UpdateRoleAndInterestConfigResponseData> UpdateRoleAndInterestConfigRequest(List<String> roleIdList,
                                                                                                         List<String> interestIdList){
        UpdateRoleAndInterestConfigRequest request = new UpdateRoleAndInterestConfigRequest();
        request.setRoleIdList(roleIdList);
        request.setInterestIdList(interestIdList);
        return Observable.create(UpdateRoleAndInterestConfigOnSubscribe.create(request));
    }

    /**
     * Like the fetch call, this request is built with no parameters, and subscribers receive
     * CheckRoleConfigResponseData.
     */
    public static Observable<CheckRoleConfigResponseData> CheckRoleConfigRequest() {
        return Observable.create(CheckRoleConfigOnSubscribe.create(new CheckRoleConfigRequest()));
    }
}
