/*
 * Web chrome client that answers camera access requests from a page. Each request is handled on
 * the main thread handler, and only a video-capture resource is acted on. If the app already holds
 * the camera permission, a confirmation dialog lets the user grant or deny. Otherwise a runtime
 * permission task runs, and its result grants or denies the request. The dialog's Activity is
 * resolved once at construction, and page title changes are passed on to the page's web listener.
 */
package web

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.taobao.windvane.extra.uc.WVUCWebChromeClient
import android.util.Log

import androidx.core.content.ContextCompat

import com.taobao.kepler.KPApplication
import com.taobao.kepler2.common.util.MainThreadHandler as MainThreadExecutor
import com.taobao.runtimepermission.PermissionUtil as d_2
import com.taobao.themis.kernel.page.ITMSPage
import com.uc.webview.export.PermissionRequest
import com.uc.webview.export.WebView

import appinfo.AppConfig

import com.taobao.runtimepermission.PermissionListener

import webruntime.WebListener

open class PermissionWebChromeClient(private val page: ITMSPage) : WVUCWebChromeClient() {

    /**
     * Host for the confirmation dialog. If it stays null, showPermissionDialog returns and leaves
     * the request unanswered.
     */
    private var activity : Activity ?= null
    init {
        // Reading the page context may throw. The failure is logged and the application's top
        // activity is used instead.
        try {
            // 优先尝试从PageContext获取Activity
            if (page.pageContext != null) {
                activity = page.pageContext.currentActivity
            }
        } catch (e: Exception) {
            Log.e("HostTMSWebChromeClien", "Failed to get activity from PageContext", e)
        }

        if (activity == null) {
            // 降级：从Application获取当前Activity
            activity = KPApplication.getApplication().topActivity
        }
    }
    override fun onPermissionRequest(request: PermissionRequest) {
        Log.e("HostTMSWebChromeClien", "onPermissionRequest:" + request.toString())
        // The resource scan, the permission check and the dialog all run inside this posted block
        // on the main thread handler.
        MainThreadExecutor.getInstance().post {

            // 只处理摄像头资源，检查相机权限是否已授予
            for (resource in request.getResources()) {
                // Only the first video-capture entry is handled, because both of its branches
                // return from the posted block. A request with no such entry is neither granted
                // nor denied here.
                when (resource) {
                    "android.webkit.resource.VIDEO_CAPTURE" -> {
                        // 检查相机权限
                        if (ContextCompat.checkSelfPermission(
                                AppConfig.getApplication(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // 权限已授予，弹窗确认是否开放资源访问
                            showPermissionDialog(request)
                        } else {
                            // 权限未授予，需要申请权限
                            requestPermission(arrayOf(Manifest.permission.CAMERA),request)
                            return@post
                        }
                        return@post
                    }
                    else -> {
                        // 其他资源跳过
                    }
                }
            }

        }

    }
    /**
     * Builds a runtime permission task for the given permissions, with a rationale text and a
     * 50000 ms silence time. Its listener passes the result on with the original request. The
     * method is open so subclasses can replace this flow.
     */
    open fun requestPermission(resources:Array<String>,request: PermissionRequest) {
        Log.e("HostTMSWebChromeClien", "onPermissionRequest[]:" + resources.toString())
            val task = d_2.buildPermissionTask(
                AppConfig.getApplication(), resources
            )
                .setShowRational(true)
                .setBizName("lookie")
                .setUseBizPermission(true)
                .setRationalStr("Lookie 申请相机权限进行 AI 试妆功能")
                .setSilenceTime(50000L)
                .setBizPermissionListener(object : PermissionListener {
                    override fun onPermissionResult(handler: com.taobao.runtimepermission.b) {
                        handlePermissionResult(handler,request)
                    }
                })
            task.execute()
    }
    private fun handlePermissionResult(handler: com.taobao.runtimepermission.b,request: PermissionRequest){
        // Each index of the result answers the request. A denial calls deny, a grant grants every
        // resource the page asked for, and any other code is ignored.
        if (handler.permissions != null && handler.grantResults != null) {
            for (i in handler.permissions.indices) {
                val result = handler.grantResults[i]
                when (result) {
                    PackageManager.PERMISSION_DENIED -> request.deny()
                    PackageManager.PERMISSION_GRANTED -> grantPermission(request)
                }
            }
        }
    }
    private fun grantPermission(request: PermissionRequest){
        // Grants all requested resources, not only the camera. For example, a request for both
        // video and audio grants both.
        request.grant(request.getResources())
    }

    private fun showPermissionDialog(request: PermissionRequest) {
        // 创建权限申请说明信息
        val message = buildString {
            append("申请使用")
            request.resources.forEach {
                when (it) {
                    "android.webkit.resource.AUDIO_CAPTURE" -> append("麦克风权限 ")
                    "android.webkit.resource.VIDEO_CAPTURE" -> append("摄像头权限用于 AI 试妆功能 ")
                    else -> append("• $it\n")
                }
            }
        }

        // 创建并显示对话框（使用Activity Context）
        val currentActivity = activity ?: return // 如果Activity为空，直接返回

        // The dialog cannot be cancelled, so it closes only through the agree or refuse button,
        // and each button answers the request.
        AlertDialog.Builder(currentActivity)
            .setTitle("示例应用 申请权限")
            .setMessage(message)
            .setPositiveButton("同意") { _, _ ->
                grantPermission(request)
            }
            .setNegativeButton("拒绝") { _, _ ->
                request.deny()
            }
            .setCancelable(false)
            .show()
    }

    override fun onReceivedTitle(webview: WebView?, title: String?) {
        super.onReceivedTitle(webview, title)
        // If the web runtime extension or its listener is missing, the title is not passed on. A
        // null title is sent as an empty string.
        val webListener: WebListener = page.getExtension(com.taobao.themis.web.runtime.b::class.java)?.webListener ?: return
        webListener.onReceiveTitle(title.orEmpty())
    }
}
