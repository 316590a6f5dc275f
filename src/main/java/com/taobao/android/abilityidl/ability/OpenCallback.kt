/*
 * Forwards file-picker outcomes to an AbilityCallback. A success result becomes a JSON object
 * tagged "onSuccess", a cancel becomes a result tagged "onCancel" with no data, and errors go to
 * errorCallback after the default onError runs.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import ko.OpenListener
import ko.OpenResult
import w0.AbilityCallback

public class OpenCallback(
  private val callback: AbilityCallback,
) : OpenListener {
  public override fun onError(result: AbilityError) {
    super.onError(result)
    callback.errorCallback(result)
  }

  public override fun onSuccess(result: OpenResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onSuccess"))
  }

  public override fun onCancel() {
    callback.finishCallback(CallbackResult(null,"onCancel"))
  }
}
