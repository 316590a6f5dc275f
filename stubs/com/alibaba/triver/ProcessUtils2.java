// Stand-in for the mini-app kit's process helper (com.alibaba.triver.ProcessUtils2): the appx framework model in use.
package com.alibaba.triver;

import com.alibaba.ariver.resource.api.models.AppModel;

public class ProcessUtils2 {
    public static volatile AppModel currentAppxModel;
}
