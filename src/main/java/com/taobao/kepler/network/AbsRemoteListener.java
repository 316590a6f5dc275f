/*
 * Base MTOP listener that lets subclasses handle only successful results: onSuccess prints the
 * response as JSON, then passes it to the subclass's onSuccessWrap.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.utils.FileUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public abstract class AbsRemoteListener implements IRemoteBaseListener {
    /**
     * Taken from the runtime class's parent, so for a direct subclass, anonymous ones included,
     * this is "AbsRemoteListener".
     */
    private String TAG = getClass().getSuperclass().getSimpleName();
    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        String msg = "onSystemError " + i
                + " " + mtopResponse.getRetMsg()
                + " " + mtopResponse.getRetCode();
    }

    // callback when the data is successfully returned，the result of mtop is successful
    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Any exception from printing or from the subclass handler is caught and its stack trace
        // printed, so it never reaches the caller of onSuccess.
        try {
            FileUtils.toJsonPrint(mtopResponse);
            onSuccessWrap(i, mtopResponse, baseOutDo, o);
        } catch(Exception e)  {
            e.printStackTrace();
        }
    }

    /**
     * Called only from onSuccess, after the response has been printed.
     */
    public abstract void onSuccessWrap(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o);

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        String msg = "onError " + i
                + " " + mtopResponse.getResponseCode()
                + " " + mtopResponse.getRetMsg();
    }
}
