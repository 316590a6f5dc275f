// Stand-in for the mini-app engine's file-ability proxy: the host maps a mini-app file's local id to its path
// and back, and names the user the files belong to.
package com.alibaba.ariver.commonability.file.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVFileAbilityProxy extends Proxiable {
    String queryLocalIdByPath(String path);

    String queryPathByLocalId(String localId);

    boolean saveIdWithPath(String localId, String path);

    String getUserId();

    boolean hasFolderPermission(String localId);
}
