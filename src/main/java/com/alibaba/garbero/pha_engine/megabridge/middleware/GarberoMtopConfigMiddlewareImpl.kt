/*
 * Intercepts mega-bridge ability calls and rewrites only the "send" api; every other api passes
 * through unchanged. For "send", invoke reads the App and ApiContext from the env context's user
 * data and merges caller headers with generated mini-app headers. It then resolves an mtop
 * instance id from the account site and builds an mtop config map, which it writes back into that
 * same user data map so it travels with the context passed to next. It also copies a cached access
 * token into XState under a key built from the instance and appkey. The callback is wrapped so
 * that token-expired replies remove that cached token from KV storage.
 */
package com.alibaba.garbero.pha_engine.megabridge.middleware

import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.ability.MegaUtils
import com.alibaba.ability.env.EnvContext
import com.alibaba.ability.middleware.MiddlewareNext
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.monitor.RVMonitor
import com.alibaba.ariver.app.api.mtop.IMtopExtension
import com.alibaba.ariver.engine.api.EngineUtils
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.jsapi.security.TBAccessToken
import com.alibaba.ariver.kernel.common.RVProxy
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy
import com.alibaba.ariver.kernel.common.utils.RVOrangeConfigUtils
import com.alibaba.ariver.permission.AppPermissionUtils
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.triver.pha_engine.megabridge.middleware.IGarberoMtopMiddle

import response.AbilityError
import response.AbilityResponse

import java.io.Serializable
import java.util.LinkedHashMap

import app.request.MiniAppRequestHelper

import com.taobao.kepler.utils.StringUtils
import mtopsdk.mtop.domain.ApiTypeEnum
import mtopsdk.mtop.domain.EnvModeEnum
import mtopsdk.mtop.intf.Mtop
import mtopsdk.mtop.intf.MtopAccountSiteUtils
import mtopsdk.xstate.XState

import app.auth.AppAuthUtil

import callback.AbilityCallback

/**
 * Holds no fields, so every call builds its config only from the context and params passed in.
 */
class GarberoMtopConfigMiddlewareImpl : IGarberoMtopMiddle, Serializable {

    /**
     * Maps an environment to a fixed host override. ONLINE picks the guide variant only when the
     * mtop instance's own online domain is already the guide host, and the regular inner host
     * otherwise, including when mtop is null. PREPARE always gets the wapa guide host. TEST, any
     * other mode, or a null mode yield an empty string.
     */
    private fun getDomain(envMode: EnvModeEnum?, mtop: Mtop?): String {
        var domain = ""
        if (envMode != null) {
            when (envMode) {
                EnvModeEnum.ONLINE -> {
                    domain = if (mtop != null && TextUtils.equals(
                            "guide-acs.m.taobao.com",
                            mtop.mtopConfig.mtopDomain.getDomain(envMode)
                        )
                    ) {
                        "guide-acs4miniapp-inner.m.taobao.com"
                    } else {
                        "acs4miniapp-inner.m.taobao.com"
                    }
                }
                EnvModeEnum.PREPARE -> {
                    domain = "guide-acs.wapa.taobao.com"
                }
                else -> {}
            }
        }
        return domain
    }

    /**
     * Returns the sessionId from the start params, or an empty string when the bundle or the key
     * is missing, so the traceId put into the mtop config is never null.
     */
    private fun getSessionId(startParams: Bundle?): String {
        var traceId = ""
        if (startParams != null) {
            val sessionId = startParams.getString("sessionId")
            if (sessionId != null) {
                traceId = sessionId
            }
        }
        return traceId
    }

    /**
     * Builds a fallback user agent of the form model(Android/release) group(name/version) suffix.
     * For example, model M on Android 13 with group G and app A 1.0 gives "M(Android/13) G(A/1.0)
     * " followed by the engine suffix.
     */
    private fun getUserAgent(): String {
        val environmentService = RVProxy.get(RVEnvironmentService::class.java)
        val productVersion = environmentService.productVersion
        val systemModel = Build.MODEL
        val systemVersion = Build.VERSION.RELEASE
        val productName = environmentService.appName
        val sb = StringBuilder()
        sb.append(systemModel)
            .append("(Android/")
            .append(systemVersion)
            .append(") ")
            .append(environmentService.appGroup)
            .append("(")
            .append(productName)
            .append("/")
            .append(productVersion)
            .append(") ")
            .append(EngineUtils.getUserAgentSuffix())
        return sb.toString()
    }

    /**
     * Checks a reply's data map for either token-expired marker, one in retCode and one as the
     * serialized ret array. On a match it removes the token stored under the app's auth appkey and
     * keyPrefix plus "token", the same shape of key invoke reads, so the next send no longer
     * publishes it.
     */
    private fun tokenExipire(app: App, map: Map<String, Any?>, keyPrefix: String) {
        val retCode: String? = map.get("retCode")?.toString()
        val ret: String? = map.get("ret")?.toString()
        // Drop the cached access token once the server reports it as expired
        if (TextUtils.equals(retCode, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR")
            || TextUtils.equals(
                ret,
                "[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]"
            )
        ) {
            RVProxy.get(KVStorageProxy::class.java).remove(
                AppAuthUtil.getAuthAppkey(app),
                AppAuthUtil.buildPermissionKey(app, keyPrefix + "token")
            )
        }
    }

    /**
     * The early AbilityError returns answer the call directly and never reach next.
     */
    override fun invoke(
        ability: String,
        api: String,
        context: EnvContext,
        params: Map<String, Any?>,
        callback: AbilityCallback,
        next: MiddlewareNext
    ): AbilityResponse? {

        if (api == "send") {

            val app = context.userDataMap?.get("app") as App?
            val apiContext = context.userDataMap?.get("apiContext") as ApiContext?
            if (app == null || apiContext == null) {
                return AbilityError("400", "app or apiContext is null!")
            }

            // Works on a mutable copy so the caller's params map is left as is; this copy is what
            // goes to next.
            val requestParams = params.toMutableMap()
            // The flag is read as a Boolean, with false when it is absent.
            requestParams["needLogin"] = MegaUtils.getBooleanValue(params, "needLogin", false)
            requestParams["needSession"] = MegaUtils.getBooleanValue(params, "needLogin", false)


            val streamSite = MegaUtils.getStringValue(params, "accountSite", "")
            val model = app.getData(AppModel::class.java)

            // Caller ext_headers go in first and the generated mtop headers after, so a generated
            // header with the same name replaces the caller's value.
            val head = LinkedHashMap<String, Any>()
            MegaUtils.getMapValue(params, "ext_headers")?.let {
                head.putAll(it)
            }
            head.putAll(MiniAppRequestHelper.genMtopHead(app, model, apiContext))

            // Site resolution order is the explicit accountSite param, then instanceSite from the
            // app model's extend infos, then the mtop extension's site if it maps to an instance
            // id. If it is still empty, the INNER instance is used.
            val accountSite = MegaUtils.getStringValue(params, "accountSite", "")
            var instanceSite = accountSite
            if (TextUtils.isEmpty(instanceSite) && model != null) {
                val extInfo = model.getExtendInfos()
                if (extInfo != null) {
                    val siteFromExt = extInfo.getString("instanceSite")
                    if (!TextUtils.isEmpty(siteFromExt)) {
                        instanceSite = siteFromExt
                    }
                }
            }
            val ignoreAuth =
                MiniAppRequestHelper.ignoreAuth(model, apiContext.pluginId, api)
            // Any exception while querying the extension is logged and ignored, leaving
            // instanceSite as it was.
            try {
                if (TextUtils.isEmpty(instanceSite) && RVProxy.get(IMtopExtension::class.java) != null) {
                    val mtopExtension =
                        RVProxy.get(IMtopExtension::class.java)
                    val siteFromMtopExtension = mtopExtension.mtopInstanceSite
                    if (!TextUtils.isEmpty(siteFromMtopExtension)) {
                        if (!TextUtils.isEmpty(
                                MtopAccountSiteUtils.getInstanceId(
                                    siteFromMtopExtension
                                )
                            )
                        ) {
                            instanceSite = siteFromMtopExtension
                        }
                    }
                }
            } catch (throwable: Exception) {
                RVProxy.get(RVMonitor::class.java)
                    .errorLog("Mtop", "MTOP_EXTENSION_NULL", "Mtop", "", "", null)
            }
            val instanceId = if (TextUtils.isEmpty(instanceSite)) {
                "INNER"
            } else {
                MtopAccountSiteUtils.getInstanceId(instanceSite)
            }
            // A non-empty site that getInstanceId cannot map to an id ends the call here with a
            // 400 error.
            if (TextUtils.isEmpty(instanceId)) {
                return AbilityError(
                    "400",
                    "不支持的账号实例"
                )
            }
            // Fixed mtop settings come first. The appkey-derived entries are added only when the
            // matching header exists, because the !! lookup would otherwise throw.
            val mtopConfig = LinkedHashMap<String, Any>()
            mtopConfig["mtopInstanceId"] = instanceId
            mtopConfig["bizId"] = 60
            mtopConfig["openBiz"] = "mini-app"

            if (head.containsKey("x-mini-appkey")) {
                mtopConfig["miniAppKey"] = head["x-mini-appkey"]!!
            }
            if (head.containsKey("x-req-appkey")) {
                mtopConfig["requestSourceAppKey"] = head["x-req-appkey"]!!
            }
            if (head.containsKey("x-open-biz-data")) {
                mtopConfig["openBizData"] = head["x-open-biz-data"]!!
            }

            // pageUrl is null when no x-page-url header was produced.
            requestParams["pageUrl"] = head["x-page-url"]
            var xUserAgent =
                MegaUtils.getStringValue(
                    params,
                    "xUserAgent",
                    ""
                )
            if (xUserAgent.isNullOrEmpty()) {
                xUserAgent = getUserAgent()
            }
            requestParams["xUserAgent"] = xUserAgent

            // Whether the request is marked as an ISV open API depends on the app, the account
            // site, the plugin id and the requested api name.
            val addISVHeader = AppPermissionUtils.isAddISVHeader(
                app,
                streamSite,
                apiContext.pluginId,
                requestParams.getValue("api")?.toString()
            )

            // Under the newer config switch, the ISV api type is set whenever addISVHeader holds.
            // Under the older path it is skipped when ignoreAuth is true. isInnerOpen and
            // openAppKey are set in both branches.
            if (RVOrangeConfigUtils.enableIsAddISVHeaderNew()) {
                if (addISVHeader) {
                    mtopConfig["apiType"] = ApiTypeEnum.ISV_OPEN_API.getApiType()
                    mtopConfig["isInnerOpen"] = true
                    if (head.containsKey("x-mini-appkey")) {
                        mtopConfig["openAppKey"] = head["x-mini-appkey"]!!
                    }
                }
            } else {
                if (addISVHeader) {
                    if (!ignoreAuth) {
                        mtopConfig["apiType"] = ApiTypeEnum.ISV_OPEN_API.getApiType()
                    }
                    mtopConfig["isInnerOpen"] = true
                    if (head.containsKey("x-mini-appkey")) {
                        mtopConfig["openAppKey"] = head["x-mini-appkey"]!!
                    }
                }
            }
            mtopConfig["traceId"] = getSessionId(app.startParams)

            // Reads the cached token from the auth appkey's storage under a permission key built
            // from the x-mini-appkey header plus "token".
            val token2Kv = RVProxy.get(KVStorageProxy::class.java).getString(
                AppAuthUtil.getAuthAppkey(app),
                AppAuthUtil.buildPermissionKey(app, "${head["x-mini-appkey"]}token")
            )
            val accessToken = if (!TextUtils.isEmpty(token2Kv)) TBAccessToken(
                token2Kv
            ) else null
            // The XState key is built from both the instance id and the mini appkey, so tokens for
            // different instances or apps are kept apart.
            val mtopAccountSiteUniqueKey = StringUtils.concatStr(
                instanceId,
                head["x-mini-appkey"].toString()
            )
            // Publish the cached access token for this instance, or clear a stale one
            if (accessToken != null && !TextUtils.isEmpty(accessToken.accessToken) && !accessToken.isFailure) {
                XState.setValue(
                    mtopAccountSiteUniqueKey,
                    "accessToken",
                    accessToken.accessToken
                )
            } else {
                XState.removeKey(
                    mtopAccountSiteUniqueKey,
                    "accessToken"
                )
            }

            // Custom domains are set only for the default or taobao site. The instance is fetched
            // with the resolved id so getDomain can compare its configured online domain.
            if (TextUtils.isEmpty(instanceSite) || "taobao".equals(instanceSite, ignoreCase = true)) {
                val mtop = Mtop.instance(
                    instanceId,
                    RVProxy.get(RVEnvironmentService::class.java).applicationContext
                )
                mtopConfig["customOnlineDomain"] =
                    getDomain(EnvModeEnum.ONLINE, mtop)
                mtopConfig["customPreDomain"] = getDomain(EnvModeEnum.PREPARE, mtop)
                mtopConfig["customTestDomain"] = getDomain(EnvModeEnum.TEST, mtop)
            }

            val appGroup =
                RVProxy.get(RVEnvironmentService::class.java).appGroup
            // Outside the AliApp group, mpHost is forced to an empty string.
            if (!"AliApp".equals(appGroup, ignoreCase = true)) {
                requestParams["mpHost"] = ""
            }

            requestParams["ext_headers"] = head
            // The mtop config reaches later middleware through the context's user data rather than
            // through the request params.
            context.userDataMap?.putAll(mtopConfig)

            // The wrapper forwards every result unchanged. For status codes above 99 that carry
            // data, it first checks for token expiry, using the mini appkey or an empty prefix.
            return next.invoke(ability, api, context, requestParams, object : AbilityCallback {
                override fun onCallback(result: AbilityResponse) {
                    if (result.statusCode > 99) {
                        if (result.data != null) {
                            tokenExipire(
                                app,
                                result.data!!,
                                head["x-mini-appkey"]?.toString() ?: ""
                            )
                        }
                        callback.onCallback(result)
                    } else {
                        callback.onCallback(result)
                    }
                }
            })
        }
        // Every other api goes to the next middleware with the original params and callback.
        return next.invoke(ability, api, context, params, callback)
    }
}
