/*
 * Forwards global-menu outcomes to an AbilityCallback: a result becomes a JSON object tagged
 * "onResult" for finishCallback, and errors reach errorCallback after the default onError runs.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import ko.ShowListener
import ko.ShowResult
import w0.AbilityCallback

public class ShowCallback(
  private val callback: AbilityCallback,
) : ShowListener {
  public override fun onError(result: AbilityError) {
    super.onError(result)
    callback.errorCallback(result)
  }

  public override fun onResult(result: ShowResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onResult"))
  }
}
