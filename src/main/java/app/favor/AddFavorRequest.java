/*
 * Request that sets its API name and the login requirement on the passed params after the base
 * constructor has run; parsing is inherited from FavorRequest.
 */
package app.favor;

import com.alibaba.triver.kit.favor.AddFavorOptParam;

import app.request.RequestCallback;

public class AddFavorRequest extends FavorRequest {

    public AddFavorRequest(AddFavorOptParam optParam, RequestCallback<Boolean, Boolean> callback) {
        super(optParam, callback);
        optParam.api = "mtop.taobao.miniapp.user.add.favorite";
        optParam.needLogin = true;
    }
}
