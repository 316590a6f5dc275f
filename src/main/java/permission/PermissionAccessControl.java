package permission;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.security.AccessControlManagement;

/**
 * Access control of one tiny-app call: a call is allowed for the page or app that made it; a call
 * that names no node has nothing to be authorised against and is refused with a forbidden answer.
 */
public class PermissionAccessControl implements AccessControlManagement {
    private final NativeCallContext context;
    private final BridgeResponseHelper helper;

    public PermissionAccessControl(NativeCallContext context, BridgeResponseHelper helper, ExtensionManager extensionManager) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public boolean checkPermission(Node node, ActionMeta actionMeta) {
        if (context.getNode() != null) {
            return true;
        }
        if (helper != null) {
            helper.sendBridgeResult(BridgeResponse.FORBIDDEN_ERROR.get());
        }
        return false;
    }
}
