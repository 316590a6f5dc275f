package app.favor;

import com.alibaba.triver.kit.favor.FavorOptParam;

import app.request.RequestCallback;

public class IsFavorRequest extends FavorRequest {

    public IsFavorRequest(FavorOptParam optParam, RequestCallback<Boolean, Boolean> callback) {
        super(optParam, callback);
        // Only the API name is set; needLogin keeps whatever value the param already holds.
        optParam.api = "mtop.taobao.miniapp.is.my.favor";
    }
}
