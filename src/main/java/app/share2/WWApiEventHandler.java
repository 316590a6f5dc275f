package app.share2;

public abstract interface WWApiEventHandler {

    /**
     * 处理来自伴侣APP的请求。
     *
     * @param req 请求参数
     */
    public abstract void onReq(BaseRequest2 req);

    /**
     * 处理来自伴侣APP的请求的响应结果。
     *
     * @param resp 响应结果
     */

    public abstract void onResp(BaseResponse2 resp);

}
