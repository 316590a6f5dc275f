/*
 * Implements the follow proxy on top of FavorManager. Checking, following and unfollowing are
 * forwarded to FavorManager, and its asynchronous FavorCallback results are turned into
 * FollowCallback success or failure. The two follow-bar methods always report code 3 "NOT
 * SUPPORT". A null result, or false from add or remove, is reported as code 5 "FavorError". Every
 * path checks the caller's callback for null, so a caller may pass none. updateFavorStatus does
 * nothing and isFavored always returns false, so the real state is only available through
 * checkFollowStatus.
 */
package com.alibaba.triver.kit.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.kit.api.proxy.IFollowProxy;

import java.util.HashMap;

import callback.FavorCallback;
import favor.FavorManager;
import wa.App2;
import titlebar.TitleBar;

@Keep
public class GarberoFollowProxyImpl implements IFollowProxy {

    @Override
    public void checkFollowStatus(@NonNull App2 app, @Nullable final IFollowProxy.FollowCallback callback) {

        FavorManager.checkFavor(app, new FavorCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavored) {
                // A null result means FavorManager gave no answer, so it becomes failure code 5.
                // Here false is a valid "not followed" answer, unlike in doFollow and unFollow.
                if (isFavored != null) {
                    if (callback != null) {
                        callback.onSuccess(isFavored);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    // Error code 108 from the check is turned into a success with false, so the
                    // caller sees "not followed" rather than an error. Any other code and message
                    // are passed through unchanged.
                    if (TextUtils.equals(errorCode, "108")) {
                        callback.onSuccess(Boolean.FALSE);
                    } else {
                        callback.onFailed(errorCode, errorMessage);
                    }
                }
            }
        });
    }

    @Override
    public void showFollowBar(Context context, App2 app, View contentView, @NonNull HashMap extInfo,
                              @Nullable IFollowProxy.FollowCallback callback) {
        if (callback != null) {
            callback.onFailed("3", "NOT SUPPORT");
        }
    }

    @Override
    public void hideFollowBar(HashMap extInfo, @Nullable IFollowProxy.FollowCallback callback) {
        if (callback != null) {
            callback.onFailed("3", "NOT SUPPORT");
        }
    }

    @Override
    public void doFollow(@NonNull App2 app, String trackId, @Nullable TitleBar titleBar,
                         @Nullable final IFollowProxy.FollowCallback callback) {
        // The second argument is passed as null, and trackId and titleBar are not forwarded. Only
        // a true result counts as success; false or null become code 5.
        FavorManager.addFavor(app, null, new FavorCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavored) {
                if (isFavored != null && isFavored) {
                    if (callback != null) {
                        callback.onSuccess(isFavored);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(errorCode, errorMessage);
                }
            }
        });

    }

    @Override
    public void updateFavorStatus(@NonNull App2 app, Boolean followed) {

    }

    @Override
    public boolean isFavored(@NonNull App2 app) {
        // This ignores the app, so a synchronous caller always sees "not favored".
        return false;
    }

    @Override
    public void unFollow(@NonNull App2 app, @Nullable TitleBar titleBar,
                         @Nullable final IFollowProxy.FollowCallback callback) {
        FavorManager.removeFavor(app, new FavorCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isCall) {
                // As in doFollow, only true counts as success, so a false or null result is
                // reported as code 5.
                if (isCall != null && isCall) {
                    if (callback != null) {
                        callback.onSuccess(isCall);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed("5", "FavorError");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(errorCode, errorMessage);
                }
            }
        });
    }

}
