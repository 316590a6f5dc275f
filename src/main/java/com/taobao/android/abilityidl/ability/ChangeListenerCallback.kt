/*
 * Adapts change-listener events onto an AbilityCallback: each change result becomes a JSON object
 * tagged "onChange" for finishCallback, and errors reach errorCallback after the listener's
 * default onError runs.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import ko.ChangeListener
import ko.ChangeResult
import w0.AbilityCallback

public class ChangeListenerCallback(
  private val callback: AbilityCallback,
) : ChangeListener {
  public override fun onChange(result: ChangeResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onChange"))
  }

  public override fun onError(result: AbilityError) {
    super.onError(result)
    callback.errorCallback(result)
  }
}
