// Stand-in for the mini-app SDK's synchronous request client (app.request.RequestClient): sends the params'
// api/version with toMap() as JSON data through the mtop stand-in (HTTP to Mtop.baseUrl()) and hands the
// answer's bytes to parseResponse (success) or parseErrorResponse (failure).
package app.request;

import com.alibaba.fastjson.JSON;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public abstract class RequestClient<P extends RequestParams, S, F> {

    public abstract S parseResponse(byte[] bytes);

    public abstract F parseErrorResponse(byte[] bytes);

    public RequestResult<S, F> execute(P params) {
        MtopRequest request = new MtopRequest();
        request.setApiName(params.api);
        request.setVersion(params.version);
        request.setNeedSession(params.needLogin);
        request.setNeedEcode(params.needLogin);
        request.setData(JSON.toJSONString(params.toMap()));
        MtopResponse response = Mtop.instance(null).build(request, null).syncRequest();
        byte[] bytes = response.getBytedata();
        RequestResult<S, F> result = new RequestResult<>();
        result.errorCode = response.getRetCode();
        result.errorMsg = response.getRetMsg();
        try {
            if (response.isApiSuccess()) {
                result.successData = parseResponse(bytes);
                result.success = true;
            } else if (bytes != null && bytes.length > 0) {
                result.failureData = parseErrorResponse(bytes);
            }
        } catch (RuntimeException e) {
            result.success = false;
            result.errorCode = "PARSE_ERROR";
            result.errorMsg = String.valueOf(e.getMessage());
        }
        return result;
    }
}
