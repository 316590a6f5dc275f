// Stand-in for the account-binding SDK's init callback (com.ali.user.open.core.callback.InitResultCallback).
package com.ali.user.open.core.callback;

public interface InitResultCallback {
    default void onSuccess() {
    }

    default void onFailure(int code, String msg) {
    }
}
