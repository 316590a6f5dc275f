// Stand-in for the location service's report value object (com.alipay.mobilelbs.common.service.facade.vo.Location):
// position, source app, OS and extra fields, sent as JSON.
package com.alipay.mobilelbs.common.service.facade.vo;

import java.util.Map;

public class Location {
    public double latitude;
    public double longitude;
    public String source;
    public String os;
    public Map<String, String> extraInfos;
}
