// Stand-in for the video SDK's linked-workflow table (WorkflowRegistry): workflows by scene name.
package com.taobao.taopai.business.bizrouter.linkList;

import java.util.HashMap;
import java.util.Map;

public class WorkflowRegistry {

    public Map<String, Workflow> workflows = new HashMap<>(32);

    public Workflow getWorkflow(String scene) {
        return scene == null ? null : workflows.get(scene);
    }
}
