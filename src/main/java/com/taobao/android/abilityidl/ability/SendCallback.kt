/*
 * Forwards HTTP send outcomes to an AbilityCallback. Success and fail results both go through
 * finishCallback as JSON objects and differ only by their "onSuccess" or "onFail" tag. A close is
 * sent with no data under "onClose", and errors go to errorCallback.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import ko.FailResult
import ko.SendListener
import ko.SuccessResult
import w0.AbilityCallback

public class SendCallback(
  private val callback: AbilityCallback,
) : SendListener {
  public override fun onError(result: AbilityError) {
    super.onError(result)
    callback.errorCallback(result)
  }

  public override fun onFail(result: FailResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onFail"))
  }

  public override fun onSuccess(result: SuccessResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onSuccess"))
  }

  public override fun onClose() {
    callback.finishCallback(CallbackResult(null,"onClose"))
  }
}
