// Stand-in for the mini-app kit's follow proxy (com.alibaba.triver.kit.api.proxy.IFollowProxy): follow
// state of a mini-app, follow/unfollow, and the follow bar, answered through FollowCallback.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.HashMap;

import titlebar.TitleBar;
import wa.App2;

public interface IFollowProxy extends Proxiable {
    interface FollowCallback {
        void onSuccess(Boolean result);

        void onFailed(String errorCode, String errorMsg);
    }

    void checkFollowStatus(App2 app, FollowCallback callback);

    void showFollowBar(Context context, App2 app, View contentView, HashMap extInfo, FollowCallback callback);

    void hideFollowBar(HashMap extInfo, FollowCallback callback);

    void doFollow(App2 app, String trackId, TitleBar titleBar, FollowCallback callback);

    void updateFavorStatus(App2 app, Boolean followed);

    boolean isFavored(App2 app);

    void unFollow(App2 app, TitleBar titleBar, FollowCallback callback);
}
