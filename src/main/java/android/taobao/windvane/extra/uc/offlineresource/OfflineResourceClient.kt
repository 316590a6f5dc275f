/*
 * Serves offline script resources to the web view through IOfflineResourceClient, taking them from
 * ZCache. getResource is the entry point: for a type 1 request with a URL it asks ZCache, and a
 * hit comes back as a UTF-8 JavaScript response built from the cached bytes. On a miss, a
 * common-config switch decides between a 404 response and null, and every other request gets null.
 */
package android.taobao.windvane.extra.uc.offlineresource

import android.taobao.windvane.config.GlobalConfig
import android.taobao.windvane.config.WVCommonConfig
import android.taobao.windvane.util.MimeTypeEnum
import android.taobao.windvane.util.TaoLog
import anetwork.channel.aidl.adapter.b
import anetwork.channel.entity.e_2
import com.taobao.zcache.ResourceRequest
import com.taobao.zcache.ZCache
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.extension.IOfflineResourceClient
import network.NetworkClient
import java.io.ByteArrayInputStream
import kotlin.jvm.JvmStatic

object OfflineResourceClient : IOfflineResourceClient() {

    private val TAG = "OfflineResourceClient"

    var isEnabled = false

    @JvmStatic
    fun getInstance(): OfflineResourceClient {
        return this
    }

    private fun getResourceFromNetwork(url: String): WebResourceResponse? {
        val client: b = NetworkClient(GlobalConfig.context)
        val request = e_2(url)
        request.setMethod("GET")
        val result = client.syncSend(request, null)
        return result?.takeIf { it.statusCode == 200 }?.let {
            WebResourceResponse(
                MimeTypeEnum.JS.mimeType,
                "UTF-8",
                ByteArrayInputStream(it.bytedata)
            )
        }
    }

    override fun getResource(type: Int, url: String?): WebResourceResponse? {
        TaoLog.i(TAG, "getResource, type:$type,url:$url")
        // type 1 is a script resource
        if (type == 1 && url != null) {
            val response = ZCache.getResource(ResourceRequest(url))
            // A response counts as a hit only with no error and non-null data; every hit is
            // labeled with the JS MIME type whatever the bytes hold.
            response?.takeIf { it.error == null && it.data != null }?.let {
                TaoLog.i(TAG, "use zcache resource for offline resource:$url")
                return WebResourceResponse(
                    MimeTypeEnum.JS.mimeType,
                    "UTF-8",
                    ByteArrayInputStream(it.data)
                )
            }

            // With the switch on, a miss yields an explicit 404 with no headers or body instead of
            // null.
            if (WVCommonConfig.commonConfig.enableUse404OfflineResourceClient) {
                return WebResourceResponse(MimeTypeEnum.JS.mimeType, "UTF-8", 404, "Not Found", null, null)
            }
        }
        return null
    }
}
