/*
 * Plain holder for a request URL and a map of POST body values, exposed through public fields and
 * matching getters and setters.
 */
package app.resource5;

import java.util.Map;

public
class ApiRequest {
    public
    String reqUrl;
    public
    Map< String, Object > postReqData;

    public
    Map< String, Object > getPostReqData() {
        return postReqData;
    }

    public
    String getReqUrl() {
        return reqUrl;
    }

    public
    void setPostReqData(Map< String, Object > postReqData) {
        this.postReqData = postReqData;
    }

    public
    void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }
}
