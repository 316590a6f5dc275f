// Stand-in for the mini-app SDK's error-guide answer (com.alibaba.triver.kit.error.ErrorGuideRspData),
// filled by fastjson from the answer's data.
package com.alibaba.triver.kit.error;

public class ErrorGuideRspData {
    public String actionType;
    public String buttonText;
    public String actionData;
}
