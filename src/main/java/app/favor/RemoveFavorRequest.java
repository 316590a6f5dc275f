package app.favor;

import com.alibaba.triver.kit.favor.RemoveFavorOptParam;

import app.request.RequestCallback;

public class RemoveFavorRequest extends FavorRequest {

    public RemoveFavorRequest(RemoveFavorOptParam optParam, RequestCallback<Boolean, Boolean> callback) {
        super(optParam, callback);
        // Sets the API name and the login requirement on the param after the superclass has been
        // given it.
        optParam.api = "mtop.taobao.miniapp.user.remove.favorite";
        optParam.needLogin = true;
    }
}
