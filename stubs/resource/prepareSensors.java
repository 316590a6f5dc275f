// Stand-in for the dev-tools resource-timing collector (resource.prepareSensors): a plain stand-in,
// the records are not collected (the upload format belongs to the tools server), so there is
// nothing to flush.
package resource;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.tools.message.RVResourceModel;

public class prepareSensors {
    private static final prepareSensors INSTANCE = new prepareSensors();

    public static prepareSensors getInstance() {
        return INSTANCE;
    }

    public void onResourceIntercept(Resource resource) {
    }

    public void onResourceStart(RVResourceModel model) {
    }

    public void onResourceResponse(RVResourceModel model) {
    }

    public void onResourceFinish(RVResourceModel model) {
    }

    public void flushAllTasks() {
    }
}
