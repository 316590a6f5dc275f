// Stand-in for the video SDK's linked-workflow DSL model (WorkflowGroupModel).
package com.taobao.taopai.business.bizrouter.linkList.model;

import java.util.ArrayList;
import java.util.List;

public class WorkflowGroupModel {
    public List<WorkflowModel> workflows = new ArrayList<>();
}
