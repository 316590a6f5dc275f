// Stand-in for the mini-app SDK's favourite-request params (com.alibaba.triver.kit.favor.AddFavorOptParam).
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

public class AddFavorOptParam extends FavorOptParam {
    public AddFavorOptParam(String appId, Bundle startParams) {
        super(appId, startParams);
    }
}
