/*
 * Resolves the current member id for chat as a suspend call. A valid id cached in the shared user
 * session is returned at once. Otherwise the code fetches base account info through a
 * callback-based network client bridged into a coroutine, stores it in the session and refreshes
 * entry visibility. If that info still lacks a valid id, it falls back to an access check run on
 * the IO dispatcher. When both sources fail, a user-facing error is thrown.
 */
package com.taobao.kepler2.kpchat.entry

import appinfo.ApplicationHolder as AppContextHolder

import fx.LogHub
import chatkit.MemberAccessApi
import chatkit.MemberIdProvider

import com.taobao.kepler2.framework.net.RequestBuilder
import com.taobao.kepler2.framework.net.NetRequestManager as RequestClient
import com.taobao.kepler2.framework.net.NetResponseCallback as ResponseCallback
import com.taobao.kepler2.framework.net.request.HomeMamaAppRequest
import com.taobao.kepler2.framework.net.response.PermissionResponse
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import com.taobao.kepler2.GlobalsV2 as UserSession

internal class KPChatDefaultMemberIdProvider : MemberIdProvider {

    override suspend fun awaitMemberId(): String {
        getCachedMemberId()?.let { return it }
        val base = requestBaseInfo()
        UserSession.userBean = base
        // Visibility is cached and broadcast from the fresh response before the id is checked, so
        // this happens even when the call later throws.
        KPChatEntryVisibility.cacheWuJieAgentTabVisible(AppContextHolder.getApplication(), base.wujieGray, base.memberId)
        KPChatEntryVisibility.notifyVisibilityChanged(AppContextHolder.getApplication())
        var memberId = base.memberId?.takeIf { isValidMemberId(it) }
        if (memberId == null) {
            val fallback = requestAccessMemberId()
            if (fallback != null) {
                memberId = fallback
                // Writing the fallback back into the session lets later getCachedMemberId calls
                // return it without another request.
                base.memberId = fallback
                UserSession.userBean = base
                LogHub.general.i("[KPChat/Member] use checkAccess memberId fallback")
            }
        }
        if (memberId == null) {
            LogHub.general.e("[KPChat/Member] getMamaAppBaseInfo 返回缺少 memberId")
            throw KPChatUserFacingError("身份未就绪", "账号信息获取失败，请重试")
        }
        return memberId
    }

    /** 请求账号基础信息（含 memberId） */
    private suspend fun requestBaseInfo(): PermissionResponse =
        suspendCancellableCoroutine { cont ->
            RequestClient.getInstance().startRequest(
                RequestBuilder().build(HomeMamaAppRequest(), PermissionResponse::class.java, PermissionCallback(cont))
            )
        }

    /**
     * Rejects blank strings and the literal "0": for example, " " and "0" fail while "123" passes.
     */
    private fun isValidMemberId(value: String): Boolean =
        value.isNotBlank() && value != "0"

    /** 降级：在 IO 线程通过 checkAccess 获取 memberId，失败时返回 null */
    private suspend fun requestAccessMemberId(): String? = withContext(Dispatchers.IO) {
        runCatching { MemberAccessApi.requestAccessMemberId() }
            .onFailure { LogHub.general.e("[KPChat/Member] checkAccess memberId fallback failed: ${it.message}") }
            .getOrNull()
            ?.takeIf { isValidMemberId(it) }
    }

    /** 同步快速路径：读取已缓存的 userBean */
    override fun getCachedMemberId(): String? =
        UserSession.userBean?.memberId?.takeIf { isValidMemberId(it) }

    private class PermissionCallback(
        private val cont: CancellableContinuation<PermissionResponse>
    ) : ResponseCallback<Any> {
        /**
         * Resumes the waiting coroutine with a user-facing error, using the server message if
         * present or otherwise a retry hint that carries the error code.
         */
        override fun onFailed(errorCode: String?, errorMsg: String?) {
            cont.resumeWithException(
                KPChatUserFacingError(
                    "身份未就绪",
                    errorMsg ?: "账号信息获取失败，请重试（$errorCode）"
                )
            )
        }

        override fun onSuccess(response: Any?) {
            // A successful response of any other type is turned into a format error rather than a
            // cast exception.
            val base = response as? PermissionResponse
            if (base != null) {
                cont.resume(base)
            } else {
                cont.resumeWithException(KPChatUserFacingError("身份未就绪", "账号信息格式异常，请重试"))
            }
        }
    }
}
