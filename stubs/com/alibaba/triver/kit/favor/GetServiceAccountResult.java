// Stand-in for the mini-app SDK's service-account answer (com.alibaba.triver.kit.favor.GetServiceAccountResult),
// filled by fastjson from the answer's data.result.
package com.alibaba.triver.kit.favor;

public class GetServiceAccountResult {
    // the service account's name
    public String name;
}
