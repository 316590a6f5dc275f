// Stand-in for the mini-app kit's app model of its app-info channel (com.alibaba.triver.appinfo.channel.TriverAppModel).
package com.alibaba.triver.appinfo.channel;

import com.alibaba.ariver.resource.api.models.AppModel;

public class TriverAppModel extends AppModel {
}
