/*
 * Holds parsed workflow graphs keyed by id; getWorkflow returns null for a null or empty id and
 * for an id that has no graph.
 */
package app.workflow;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class WorkflowRegistry {

    public static String WorkFlow_LocalVideoSelectAndCut = "videoLocalSelectCut";
    public Map<String, WorkflowGraph> workflows = new HashMap<>(32);



    @Nullable
    public WorkflowGraph getWorkflow(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (workflows.containsKey(id)) {
            return workflows.get(id);
        }
        return null;
    }

}
