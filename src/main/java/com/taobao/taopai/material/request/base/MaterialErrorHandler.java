package com.taobao.taopai.material.request.base;

import callback.MusicResultCallback;

import mtopsdk.mtop.domain.MtopResponse;

/** Hands an mtop failure to a material callback: the server's code and message, or nullCode when there is no response. */
public final class MaterialErrorHandler {
    private MaterialErrorHandler() {
    }

    public static void handleError(MusicResultCallback listener, MtopResponse response, String nullCode) {
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onFail(nullCode, "");
        } else {
            listener.onFail(response.getRetCode(), response.getRetMsg());
        }
    }
}
