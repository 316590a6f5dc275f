// Stand-in for the mini-app kit's network proxy (com.alibaba.triver.kit.api.proxy.INetworkProxy): a request's
// api/version with toMap() as JSON data goes out through the mtop stand-in (HTTP to the local backend setting);
// the answer's bytes and error code come back.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.kit.api.model.NetworkResponse2;

import app.request.RequestParams;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

@DefaultImpl("com.alibaba.triver.inside.impl.MtopProxyImpl")
public interface INetworkProxy extends Proxiable {
    NetworkResponse2 execute(RequestParams params);

    class Default implements INetworkProxy {
        @Override
        public NetworkResponse2 execute(RequestParams params) {
            MtopRequest request = new MtopRequest();
            request.setApiName(params.api);
            request.setVersion(params.version);
            request.setNeedSession(params.needLogin);
            request.setNeedEcode(params.needLogin);
            request.setData(JSON.toJSONString(params.toMap()));
            MtopResponse response = Mtop.instance(null).build(request, null).syncRequest();
            NetworkResponse2 result = new NetworkResponse2();
            result.success = response.isApiSuccess();
            result.data = response.getBytedata();
            result.errorCode = response.getRetCode();
            result.errorMsg = response.getRetMsg();
            return result;
        }
    }
}
