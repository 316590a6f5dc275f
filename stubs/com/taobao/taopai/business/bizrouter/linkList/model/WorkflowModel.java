// Stand-in for the video SDK's linked-workflow DSL entry (WorkflowModel): a scene and its "from_to" page pairs.
package com.taobao.taopai.business.bizrouter.linkList.model;

import java.util.ArrayList;
import java.util.List;

public class WorkflowModel {
    public String sceneName;
    public List<String> path = new ArrayList<>();
}
