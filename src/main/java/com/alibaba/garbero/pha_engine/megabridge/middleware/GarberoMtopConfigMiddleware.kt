/*
 * Fills in headers, account instance, trace id and auth data for "send" calls before they reach
 * the next invoker; every other api passes through untouched. It reads the App and ApiContext from
 * the ability context's user data, builds a copied argument map, and resolves which account site,
 * and so which mtop instance, the request uses. Extra values such as the instance id, biz fields
 * and custom domains go into the shared user data map rather than the arguments, so they must be
 * written before next.invoke runs. A stored access token is copied into XState or cleared, and the
 * wrapped callback deletes it from storage when an error reports it expired.
 */
package com.alibaba.garbero.pha_engine.megabridge.middleware

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.ability.MegaUtils
import com.alibaba.ability.callback.IOnCallbackListener
import com.alibaba.ability.env.IAbilityContext
import com.alibaba.ability.middleware.IAbilityInvoker
import com.alibaba.ability.middleware.IAbilityMiddleware
import com.alibaba.ability.result.ErrorResult
import com.alibaba.ability.result.ExecuteResult
import com.alibaba.ability.result.ExecutingResult
import com.alibaba.ability.result.FinishResult
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.monitor.RVMonitor
import com.alibaba.ariver.app.api.mtop.IMtopExtension
import com.alibaba.ariver.engine.api.EngineUtils
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils
import com.alibaba.ariver.jsapi.security.TBAccessToken
import com.alibaba.ariver.kernel.common.RVProxy
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy
import com.alibaba.ariver.permission.AppPermissionUtils
import com.alibaba.ariver.permission.extension.auth.TRVOpenAuthHelper
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.fastjson.JSONObject
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build

import com.taobao.kepler.utils.StringUtils
import mtopsdk.mtop.domain.ApiTypeEnum
import mtopsdk.mtop.domain.EnvModeEnum
import mtopsdk.mtop.intf.Mtop
import mtopsdk.mtop.intf.MtopAccountSiteUtils
import mtopsdk.xstate.XState

/**
 * 为mtop的send调用补充请求头、账号实例及鉴权信息
 */
class GarberoMtopConfigMiddleware: IAbilityMiddleware {
    override fun invoke(ability: String, api: String, context: IAbilityContext, params: Map<String, Any?>, callback: IOnCallbackListener, next: IAbilityInvoker): ExecuteResult {
        if (api != "send") {
            return next.invoke(ability, api, context, params, callback)
        }
        // Both values come from the shared user data map; if either is missing, the whole block is
        // skipped and the 400 error at the end is returned.
        val app = context.getUserDataMap()?.get("app") as App?
        val ctx = context.getUserDataMap()?.get("apiContext") as ApiContext?
        if (app != null && ctx != null) {
            // A copy, so the caller's params map is never modified; all rewritten values go into
            // arg.
            val arg = params.toMutableMap()
            val appModel: AppModel? = app.getData(AppModel::class.java)
            val headers = mutableMapOf<String,Any?>()
            val isAddThirdHeader = AppPermissionUtils.isAddThirdHeader(app, MegaUtils.getStringValue(params, "accountSite", ""), ctx.pluginId)
// 从options中取出header
            val xHeader = MegaUtils.getMapValue(params, "ext_headers")
            if (xHeader != null) {
                // Caller headers go in first, so any key that genMtopHead also produces is
                // overwritten by the generated value.
                headers.putAll(xHeader)
            }
            val extendHeaders: Map<String, String> = MtopHeadUtils.genMtopHead(app, appModel, ctx)
            headers.putAll(extendHeaders)
            val ignoreAuth = MtopHeadUtils.ignoreAuth(appModel, ctx.pluginId, MegaUtils.getStringValue(params, "api", ""))
// 设置API需要鉴权
            arg["needLogin"] = MegaUtils.getBooleanValue(params,"needLogin",false)
            arg["needSession"] = MegaUtils.getBooleanValue(params,"needLogin",false)
            /** 获取accountSite**/
            val accountSite = MegaUtils.getStringValue(params, "accountSite", "")
            var inputAccountSite: String? = accountSite
            /** 如果当前账号体系非空，则以当前账号体系优先，若业务想切回taobao账号体系，需要手动传accountSite**/
            if (TextUtils.isEmpty(accountSite) && appModel != null) {
                val extendInfo: JSONObject? = appModel.extendInfos
                if (extendInfo != null) {
                    val instanceSite = extendInfo.getString("instanceSite")
                    if (!TextUtils.isEmpty(instanceSite)) {
                        inputAccountSite = instanceSite
                    }
                }
            }
            try {
                // The extension's site is accepted only if it maps to a non-empty instance id. Any
                // exception here is logged and resolution continues with whatever was found so
                // far.
                if (TextUtils.isEmpty(inputAccountSite) && RVProxy.get(IMtopExtension::class.java) != null) {
                    val mtopExtension: IMtopExtension = RVProxy.get(IMtopExtension::class.java)
                    val siteInfo = mtopExtension.getMtopInstanceSite()
                    if (!TextUtils.isEmpty(siteInfo) && !TextUtils.isEmpty(MtopAccountSiteUtils.getInstanceId(siteInfo))) {
                        inputAccountSite = siteInfo
                    }
                }
            } catch (e: Exception) {
                RVProxy.get(RVMonitor::class.java).errorLog("Mtop", "MTOP_EXTENSION_NULL", "Mtop", "", "", null)
            }
            // An empty site falls back to "INNER". A site that maps to no instance id ends the
            // call with a 400 error before anything is forwarded.
            val mtopInstanceId = if (TextUtils.isEmpty(inputAccountSite)) "INNER" else MtopAccountSiteUtils.getInstanceId(inputAccountSite!!)
            if (TextUtils.isEmpty(mtopInstanceId)) {
                return ErrorResult("400", "不支持的账号实例") as ExecuteResult
            }
            val customParams = mutableMapOf<String,Any?>()
            customParams["mtopInstanceId"] = mtopInstanceId
            customParams["bizId"] = 60
            customParams["openBiz"] = "mini-app"
            // These optional fields are copied only when the matching header key exists, so absent
            // headers leave no entry behind.
            if (headers.containsKey("x-mini-appkey")) {
                customParams["miniAppKey"] = headers["x-mini-appkey"]!!
            }
            if (headers.containsKey("x-req-appkey")) {
                customParams["requestSourceAppKey"] = headers["x-req-appkey"]!!
            }
            if (headers.containsKey("x-open-biz-data")) {
                customParams["openBizData"] = headers["x-open-biz-data"]!!
            }
            // Set even when the header is missing, in which case pageUrl is null.
            arg["pageUrl"] = headers["x-page-url"]
            var userAgent: String = MegaUtils.getStringValue(params, "xUserAgent", "")
            if (TextUtils.isEmpty(userAgent)){
                userAgent = getUserAgent()
            }
            arg["xUserAgent"] = userAgent
            // Third-party calls are always marked as inner open. The ISV open api type is added
            // only when ignoreAuth is false.
            if (isAddThirdHeader) {
                if (!ignoreAuth) {
                    customParams["apiType"] = ApiTypeEnum.ISV_OPEN_API.apiType
                }
                customParams["isInnerOpen"] = true
                if (headers.containsKey("x-mini-appkey")) {
                    customParams["openAppKey"] = headers["x-mini-appkey"]!!
                }
            }
            customParams["traceId"] = getSessionId(app.startParams)
            val tokenKey =TRVOpenAuthHelper.getAuthAppkey(app)
            // The token is looked up in the app's auth storage area, under a permission key built
            // from the mini app key plus "token"; tokenExipire deletes an entry by the same
            // scheme.
            val tokenValue = RVProxy.get(KVStorageProxy::class.java)
                    .getString(tokenKey, TRVOpenAuthHelper.buildPermissionKey(app, headers["x-mini-appkey"].toString() + "token"))
            var accessToken: TBAccessToken? = null
            if (!TextUtils.isEmpty(tokenValue)) {
                accessToken = TBAccessToken(tokenValue)
            }
            // XState key for the token: the instance id joined with the mini app key string.
            val accountSiteKey: String = StringUtils.concatStr(mtopInstanceId, headers["x-mini-appkey"].toString())
            // A usable token is published only if it is non-empty and not marked as failed;
            // otherwise the key is removed, so a token from an earlier call is not reused.
            if (accessToken != null && !TextUtils.isEmpty(accessToken.accessToken) && !accessToken.isFailure) {
                XState.setValue(accountSiteKey, "accessToken", accessToken.accessToken)
            } else {
                XState.removeKey(accountSiteKey, "accessToken")
            }
            // Custom domains are set only for an empty or "taobao" site (case-insensitive). An
            // empty site has already become the "INNER" instance above.
            if (TextUtils.isEmpty(inputAccountSite) || "taobao".equals(inputAccountSite, ignoreCase = true)) {
                val envService: RVEnvironmentService = RVProxy.get(RVEnvironmentService::class.java)
                val mtop: Mtop? = Mtop.instance(mtopInstanceId, envService.getApplicationContext() as Context)
                customParams["customOnlineDomain"] = getDomain(EnvModeEnum.ONLINE, mtop)
                customParams["customPreDomain"] = getDomain(EnvModeEnum.PREPARE, mtop)
                customParams["customTestDomain"] = getDomain(EnvModeEnum.TEST, mtop)
            }
            // 非阿里APP场景不透传mpHost
            val envService: RVEnvironmentService = RVProxy.get(RVEnvironmentService::class.java)
            // Any app group other than AliApp, compared case-insensitively, gets mpHost blanked.
            if (!"AliApp".equals(envService.getAppGroup(), ignoreCase = true)) {
                arg["mpHost"] = ""
            }
            arg["ext_headers"] =headers
            // Downstream middlewares read the values from customParams out of the context, not
            // from arg.
            context.getUserDataMap()?.putAll(customParams)
            // Success and progress results are forwarded as they are. Errors first check the
            // result data for token expiry, then reach the caller.
            return next.invoke(ability,api,context,arg,object :IOnCallbackListener{
                override fun onCallback(result: FinishResult) {
                    callback.onCallback(result)
                }

                override fun onErrorCallback(result: ErrorResult) {
                    if (result.data != null) {
                        tokenExipire(app, result.data!!, headers["x-mini-appkey"]?.toString()?: "")
                    }
                    callback.onErrorCallback(result)
                }

                override fun ongoingCallback(result: ExecutingResult) {
                    callback.ongoingCallback(result)
                }
            })
        }
        // Only reached when app or apiContext is null, since the other path always returns
        // earlier.
        return ErrorResult("400", "app or apiContext is null!") as ExecuteResult
    }

    /**
     * Builds "model(Android/release) group(appName/productVersion) " plus the engine suffix, e.g.
     * model X and release 13 give "X(Android/13) G(N/1.0) " followed by the suffix.
     */
    private fun getUserAgent(): String {
        val envProxy: RVEnvironmentService = RVProxy.get(RVEnvironmentService::class.java)
        val productVersion = envProxy.getProductVersion()
        val deviceModel: String = Build.getMODEL()
        val osVersion: String = Build.VERSION.getRELEASE()
        val appName: String = envProxy.getAppName()
        val sb = StringBuilder(deviceModel)
        sb.append("(Android/").append(osVersion).append(") ")
            .append(envProxy.getAppGroup()).append("(").append(appName)
            .append("/").append(productVersion).append(") ")
            .append(EngineUtils.getUserAgentSuffix())
        return sb.toString()
    }

    private fun getSessionId(params: Bundle?): String {
        // A null bundle or missing sessionId both give an empty trace id.
        return if (params != null) params.getString("sessionId") ?: "" else ""
    }

    /**
     * ONLINE picks the guide inner domain only when the instance's configured online domain equals
     * the guide domain; a null mtop gets the other inner domain. PREPARE gets a fixed domain,
     * while TEST and a null mode return "".
     */
    private fun getDomain(envMode: EnvModeEnum?, mtop: Mtop?): String {
        var customDomain = ""
        if (envMode != null) {
            when (envMode) {
                EnvModeEnum.ONLINE -> if (mtop != null && "guide-acs.m.taobao.com" == mtop.getMtopConfig().mtopDomain.getDomain(envMode)) {
                    customDomain = "guide-acs4miniapp-inner.m.taobao.com"
                } else {
                    customDomain = "acs4miniapp-inner.m.taobao.com"
                }
                EnvModeEnum.PREPARE -> customDomain = "guide-acs.wapa.taobao.com"
                else -> {}
            }
        }
        return customDomain
    }

    /**
     * The stored token is removed when either retCode or ret exactly matches its expired-token
     * value. Any other error leaves storage unchanged.
     */
    private fun tokenExipire(app: App, error: Map<String, Any?>, mtopAppKey: String) {
        val retCode = error["retCode"]?.toString()
        val ret = error["ret"]?.toString()
        if (TextUtils.equals(retCode, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR") || TextUtils.equals(ret, "[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]")) {
            RVProxy.get(KVStorageProxy::class.java).remove(TRVOpenAuthHelper.getAuthAppkey(app), TRVOpenAuthHelper.buildPermissionKey(app, mtopAppKey + "token"))
        }
    }
}
