/*
 * Bridge plugin that serves calls from web pages: toast, mtop requests, a loading dialog, sharing
 * and user info. Results are reported through the supplied CallbackContext. Methods marked
 * runOnUIThread = true touch views. mtop is marked false and passes its response to
 * CustomMTOPListener. One Toast is kept and reused, and the last loading Runnable is shared, so
 * hideLoading can cancel a delayed showLoading before it runs.
 */
package com.taobao.kepler.weex.plugin

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.alibaba.android.shareframework.data.ShareInfo
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.taobao.kepler.account.AccountManager
import com.taobao.kepler.kap.bridge.ApiResult
import com.taobao.kepler.kap.bridge.BaseApiPlugin
import com.taobao.kepler.kap.bridge.CallbackContext
import com.taobao.kepler.kap.bridge.QAPPluginAnno
import com.taobao.kepler.productline.ProductLines
import com.taobao.kepler.share.ShareFramework
import com.taobao.kepler.share.ShareUtils
import com.taobao.kepler.ui.activity.BaseActivity
import com.taobao.kepler.ui.activity.WeexPageHost
import com.taobao.kepler.utils.AppProcessUtils
import com.taobao.kepler.utils.StringUtils
import com.taobao.kepler.weex.CustomMTOPListener
import com.taobao.tao.remotebusiness.RemoteBusiness
import com.taobao.weex.utils.WXLogUtils
import mtopsdk.mtop.domain.MtopRequest
import mtopsdk.mtop.util.ReflectUtil

/**
 * 兼容 wvApi 的 QAP 桥接插件
 */
class WvApiPlugin : BaseApiPlugin() {
    /**
     * Reused across toast calls: later calls set new text and duration on the same Toast instead
     * of making another.
     */
    private var toastView: Toast? = null
    /**
     * Last task built by showLoading. hideLoading removes it from mainHandler so a delayed show
     * cannot run after a hide.
     */
    private var loadingRunnable: Runnable? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())


    companion object {
        private var tag: String = "QnWVApiPlugin"
        // Read-only access to tag for code in this module.
        internal val STAG: String
            get() = tag
    }

    @QAPPluginAnno(runOnUIThread = true)
    fun toast(params: String, callbackContext: CallbackContext) {
        var message = ""
        var duration = 0
        // Parse errors are only logged. message then stays empty and the check below skips the
        // toast.
        if (!TextUtils.isEmpty(params)) {
            try {
                val jsObj = JSONObject.parseObject(params)
                message = jsObj.getString("text")
                duration = jsObj.getIntValue("duration")
            } catch (ex: Exception) {
                WXLogUtils.e("[WXModalUIModule] alert param parse error ", ex)
            }

        }

        if (TextUtils.isEmpty(message)) {
            WXLogUtils.e("[WXModalUIModule] toast param parse is null ")
        } else {
            // A duration above 3 picks LENGTH_LONG. For example 5 gives long, while 3 or a missing
            // value (0) gives short.
            val length = if (duration > 3) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            if (toastView == null) {
                toastView = Toast.makeText(context, message, length)
            } else {
                toastView!!.duration = length
                toastView!!.setText(message)
            }

            // Gravity is set on every call, so a reused Toast is always centred.
            toastView!!.setGravity(Gravity.CENTER, 0, 0)
            toastView!!.show()
            callbackContext.success(ApiResult())
        }
    }

    @QAPPluginAnno(runOnUIThread = false)
    fun mtop(params: String, callbackContext: CallbackContext) {
        // params must be a JSON object with at least api. A missing param object still sends the
        // request, but with no data.
        val jObject = JSONObject.parseObject(params)
        val request = MtopRequest()
        request.apiName = jObject.getString("api")
        //判断是否需要登陆
        request.setNeedEcode(StringUtils.equals(jObject.getString("ecode"), "1"))
        val paramObj = jObject.getJSONObject("param")
        val newParam = HashMap<String, String>()
        val account = AccountManager.getInstance().activeAccount
        val extMap = HashMap<String, String>()
        // extMap is built from the active account and sent to the server as a JSON string under
        // the key extMap.
        extMap["appVersion"] = AppProcessUtils.trimAppVersion()
        extMap["isSubAccount"] = "" + account.isSubAccount!!
        extMap["shopGroup"] = "" + account.curShopActionType
        extMap["custId"] = "" + account.custId!!
        if (!TextUtils.isEmpty(account.product)) {
            extMap["productLine"] = "" + ProductLines.mapToProductLineId(account.product)
        }
        // Each value is turned into text with toString, so a nested JSON object is sent as its
        // JSON text.
        for (key in paramObj?.keys ?: emptySet<String>()) {
            newParam[key] = paramObj[key].toString()
        }
        // This runs after the copy, so a caller param named extMap is overwritten.
        newParam["extMap"] = JSONObject.toJSONString(extMap)
        val data = ReflectUtil.converMapToDataStr(newParam)
        // Data and the session flag are set only when param was given. A session is requested only
        // when the account has a non-blank mtopSid.
        if (paramObj != null) {
            request.setNeedSession(StringUtils.isNotBlank(account.mtopSid))
            request.setData(data)
        }
        // A blank or missing v becomes "*".
        request.setVersion(if (StringUtils.isBlank(jObject.getString("v"))) "*" else jObject.getString("v"))
        val business = RemoteBusiness.build(request, null)
        // The response is returned to the page through callbackContext via the listener.
        business.registeListener(CustomMTOPListener(callbackContext, null))
        business.startRequest()
    }

    @QAPPluginAnno(runOnUIThread = true)
    fun showLoading(params: String, callbackContext: CallbackContext) {
        var text = ""
        var smooth = false
        if (!TextUtils.isEmpty(params)) {
            // A missing text becomes "", and a missing smooth is false.
            val options = JSONObject.parseObject(params) as JSONObject
            text = options.getString("text") ?: ""
            smooth = options.getBooleanValue("smooth")
        }

        // The checks run when the task runs, not when it is built. With smooth that is 500 ms
        // later, when the activity may already be finishing. A context that is not a BaseActivity
        // throws on the cast, and the catch turns that into QAP_FAILURE with the exception
        // message.
        loadingRunnable = Runnable {
            val result = ApiResult()
            val currentContext = context
            if (currentContext is Activity) {
                try {
                    if (!currentContext.isFinishing) {
                        (currentContext as BaseActivity).dialog.showPageLoading(text)
                    } else {
                        result.errorCode = "QAP_FAILURE"
                    }
                } catch (ex: Exception) {
                    result.errorCode = "QAP_FAILURE"
                    result.errorMsg = ex.message
                }
            } else {
                result.errorCode = "QAP_FAILURE"
            }

            if (result.isSuccess)
                callbackContext.success(result)
            else
                callbackContext.fail(result)
        }

        // With smooth, the dialog appears after 500 ms, and a hideLoading in that window removes
        // the task first. Otherwise the task runs at once on the calling thread.
        if (smooth) {
            mainHandler.postDelayed(loadingRunnable!!, 500)
        } else {
            loadingRunnable!!.run()
        }
    }

    @QAPPluginAnno(runOnUIThread = true)
    fun hideLoading(params: String, callbackContext: CallbackContext) {
        val result = ApiResult()
        // The pending delayed show is cancelled first, then the dialog is dismissed under the same
        // activity checks as showLoading.
        loadingRunnable?.let { mainHandler.removeCallbacks(it) }
        val currentContext = context
        if (currentContext is Activity) {
            try {
                if (!currentContext.isFinishing) {
                    (currentContext as BaseActivity).dialog.dismiss()
                } else {
                    result.errorCode = "QAP_FAILURE"
                }
            } catch (ex: Exception) {
                result.errorCode = "QAP_FAILURE"
                result.errorMsg = ex.message
            }

        } else {
            result.errorCode = "QAP_FAILURE"
        }

        if (result.isSuccess)
            callbackContext.success(result)
        else
            callbackContext.fail(result)
    }

    @QAPPluginAnno(runOnUIThread = true)
    fun caller(param: String, callback: CallbackContext) {
        // Only pages hosted in a WeexPageHost are served. Any other context gets fail with an
        // empty ApiResult.
        if (context !is WeexPageHost) {
            callback.fail(ApiResult())
            return
        }

        val obj = JSON.parseObject(param)
        val bizObject = obj.getJSONObject("biz")

        // Only the openShareComponent event is handled, and biz must be present for it.
        // sharePlatforms is read but not put into ShareInfo.
        if ("openShareComponent" == obj.getString("event")) {
            val title = bizObject.getString("title")
            val desc = bizObject.getString("textContent")
            val imgUrl = bizObject.getString("mediaContent")
            val targetUrl = bizObject.getString("targetUrl")
            val sharePlatForm = bizObject.getString("sharePlatforms")

            // This cast needs the WeexPageHost context to also be an Activity.
            val shareFrameWork = ShareFramework.getFramework(context as Activity)
            val shareInfo = ShareInfo()
            shareInfo.mTitle = title
            shareInfo.mContent = desc
            shareInfo.mImageUrl = imgUrl
            // The share link is targetUrl after ShareUtils.toLandingPageUrl, not the raw value.
            shareInfo.mUrl = ShareUtils.toLandingPageUrl(targetUrl)
            shareFrameWork.share(shareInfo)
            callback.success(ApiResult())
        }
    }

    @QAPPluginAnno(runOnUIThread = true)
    fun userinfo(param: String, callback: CallbackContext) {
        if (context !is WeexPageHost) {
            callback.fail(ApiResult())
            return
        }
        val account = AccountManager.getInstance().activeAccount
        val jsonObject = JSONObject()
        // With no active account, user_id is -1 and nick and avatar are null.
        val user_id = account?.userId ?: -1L
        jsonObject["user_id"] = user_id
        jsonObject["user_nick"] = account?.nick
        jsonObject["avatar"] = account?.avatar
        val result = ApiResult()
        result.setData(jsonObject)
        callback.success(result)

    }

}
