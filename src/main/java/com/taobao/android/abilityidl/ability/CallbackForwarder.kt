/*
 * Relays a network request's lifecycle events to an ability callback. Each event object is
 * converted by fastjson into a JSONObject and passed to finishCallback, tagged with the name of
 * the listener method that received it. Errors instead go straight to errorCallback.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import nextrpc.RequestCreatedResult
import nextrpc.RequestEvent
import nextrpc.RequestFinishResult
import nextrpc.RequestListener
import w0.AbilityCallback

class CallbackForwarder(
    private val callback: AbilityCallback
): RequestListener {
    override fun onCreateRequest(result: RequestCreatedResult) {
        // The safe cast yields null when fastjson converts the result to something other than a
        // JSONObject, so the callback can receive only the event name with a null payload.
        callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject?, "onCreateRequest"))
    }

    override fun onReceiveAttachedResponse(result: RequestEvent) {
        callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject?, "onReceiveAttachedResponse"))
    }

    override fun onReceiveData(result: RequestEvent) {
        callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject?, "onReceiveData"))
    }

    override fun onFailure(result: RequestEvent) {
        callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject?, "onFailure"))
    }

    override fun onError(result: AbilityError) {
        // The inherited onError runs first, and then the error is passed on unchanged rather than
        // wrapped in a CallbackResult.
        super.onError(result)
        callback.errorCallback(result)
    }

    override fun onFinish(result: RequestFinishResult) {
        callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject?, "onFinish"))
    }
}
