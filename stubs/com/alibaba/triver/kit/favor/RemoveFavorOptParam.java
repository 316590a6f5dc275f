// Stand-in for the mini-app SDK's favourite-request params (com.alibaba.triver.kit.favor.RemoveFavorOptParam).
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

public class RemoveFavorOptParam extends FavorOptParam {
    public RemoveFavorOptParam(String appId, Bundle startParams) {
        super(appId, startParams);
    }
}
