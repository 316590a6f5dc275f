/*
 * Web view client that, once a page finishes loading, reads a JSON array from an asset path, a
 * file path or a raw string and pushes it into the page's JavaScript. With a components list, each
 * entry picks one array element by index, fills a template by resolving path bindings against that
 * element, and calls a named page function with the result. Without a components list, the whole
 * array goes to init. onPageFinished records the view and a finished flag, and updateComponents
 * uses both to inject again when a new list arrives later. Resource requests go through a
 * WebResourceInterceptor, so mapped URLs are answered from bundled assets and everything else
 * falls through to the default handling.
 */
package com.alimm.Lookie.Android.client

import android.content.Context
import android.graphics.Bitmap
import android.taobao.windvane.extra.uc.WVUCWebViewClient
import android.util.Log
import android.webkit.ValueCallback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

/**
 * ## 文件功能
 *
 * 针对  图表展示  使用的 ChartShowWebViewClient，覆写了  网页加载的对应方法
 */
open class ChartShowWebViewClient(
    private val context: Context?,
    val traceId: String,
    val inputDataPath: String? = null,
    var components: JSONArray? = null,
    val data: String? = null
) : WVUCWebViewClient(context) {

    /**
     * isPageFinished and webView are set only in onPageFinished. The flag is volatile so that the
     * write made there is visible to updateComponents on whatever thread calls it.
     */
    @Volatile
    private var isPageFinished = false
    /**
     * Kept so that updateComponents can inject into the loaded page again without being handed a
     * view.
     */
    private var webView: WebView? = null

    // 拦截远程脚本请求并返回本地 assets 资源
    val interceptor = WebResourceInterceptor(context)


    /**
     * Walks a path such as "/items/0.name": both "/" and "." separate segments, so this becomes
     * ["items","0","name"]. Object segments are read as keys, and array segments must be integers
     * within the array's bounds. Any miss or non-container value along the way yields null instead
     * of throwing.
     */
    private fun resolveJsonPath(jsonObject: JSONObject, path: String): Any? {
        // An empty path or "/" binds the whole data item itself.
        if (path.isEmpty() || path == "/") return jsonObject
        val cleanPath = path.removePrefix("/")
        val parts = mutableListOf<String>()
        // 分割路径，处理 "/" 和 "."
        cleanPath.split("/").forEach { part ->
            if (part.contains(".")) {
                parts.addAll(part.split("."))
            } else {
                parts.add(part)
            }
        }
        var current: Any? = jsonObject
        for (part in parts) {
            if (current == null) return null
            when (current) {
                is JSONObject -> {
                    current = current[part]
                }

                is JSONArray -> {
                    // A segment such as "-1", "5" on a 3-element array, or "x" makes the result
                    // null.
                    val index = part.toIntOrNull()
                    if (index != null && index >= 0 && index < current.size) {
                        current = current[index]
                    } else {
                        current = null
                    }
                }

                else -> current = null
            }
        }
        return current
    }

    /**
     * Repeats the read-and-inject steps of onPageFinished and is called by updateComponents to
     * rerun them with the new components. inputDataPath and data are handled independently, so
     * when both are set the page receives two injections.
     */
    private fun loadInputData(view: WebView) {
        if (inputDataPath != null) {
            try {
                // 读取 inputData（假设是 JSON 数组）
                val inputData = if (inputDataPath.startsWith("file:///android_asset/")) {
                    // Paths under the asset prefix are opened from the app's assets with the
                    // prefix removed. A null context makes inputData null, and nothing is
                    // injected.
                    context?.assets?.open(
                        inputDataPath.removePrefix("file:///android_asset/")
                    )?.bufferedReader()?.use { it.readText() }
                } else {
                    // 尝试从文件系统读取
                    val file = File(inputDataPath)
                    if (file.exists()) {
                        file.readText()
                    } else {
                        Log.d(
                            "ChartShowWebViewClient", "inputData file not found: $inputDataPath"
                        )
                        null
                    }
                }

                if (inputData != null) {
                    Log.d(
                        "ChartShowWebViewClient",
                        "Read inputData for WebView $traceId: ${inputData.take(100)}..."
                    )

                    // 以图表维度注入
                    injectComponents(view, inputData)
                }
            } catch (e: Exception) {
                Log.e(
                    "ChartShowWebViewClient",
                    "Error reading or injecting inputData for WebView $traceId",
                    e
                )
            }
        } else {
            Log.d("ChartShowWebViewClient", "No inputData file for WebView $traceId")
        }
        if (data != null) {
            try {
                injectComponents(view, data)
            } catch (e: Exception) {
                Log.e("ChartShowWebViewClient", "No inputData file for WebView $traceId", e)
            }
        }
    }

    /**
     * Parses inputData as a JSON array. Example: the components entry
     * {"dataBinding":"/1","component":{"drawBar":{"values":{"path":"/sales"},"title":"T"}}} with
     * the data [{...},{"sales":[3,4]}] runs drawBar({"values":[3,4],"title":"T"}). Each call's
     * object is inserted as JSON text into the script, so the page receives it as a literal.
     */
    private fun injectComponents(view: WebView, inputData: String) {
        if (components != null) {
            val dataArray = com.alibaba.fastjson.JSON.parseArray(inputData)
            for (i in 0 until components!!.size) {
                val componentConfig = components!!.getJSONObject(i)
                val dataBinding = componentConfig.getString("dataBinding")  // "/0"
                val componentMap = componentConfig.getJSONObject("component")
                // The first key of the component map names the page function, and its value is the
                // template. An empty map throws here.
                val functionName = componentMap.keys.first()
                val dataTemplate = componentMap.getJSONObject(functionName)
                // 构造 data
                val constructedData = JSONObject()
                // Only one leading "/" is stripped, and the rest must be a plain integer. A
                // binding such as "/0/x" or "/a" throws, and the caller's catch logs it;
                // components after that entry are then not injected.
                val index = dataBinding.removePrefix("/").toInt()
                val dataItem = dataArray.getJSONObject(index)
                for (key in dataTemplate.keys) {
                    val value = dataTemplate[key]
                    constructedData[key] = resolveBindings(value, dataItem)
                }
                Log.d("ChartShowWebViewClient", "Constructed data for $functionName: $constructedData")
                // 调用函数
                view.evaluateJavascript(
                    "$functionName($constructedData)",
                    object : ValueCallback<String> {
                        override fun onReceiveValue(result: String?) {
                            Log.d(
                                "ChartShowWebViewClient",
                                "Injected data to $functionName in WebView $traceId, result: $result"
                            )
                        }
                    })
            }
        } else {
            // 未配置组件时，整体调用 init
            val jsScript = "init(${com.alibaba.fastjson.JSON.parseArray(inputData)})"
            view.evaluateJavascript(jsScript, object : ValueCallback<String> {
                override fun onReceiveValue(result: String?) {
                    Log.d(
                        "ChartShowWebViewClient",
                        "Injected inputData to WebView $traceId, result: $result"
                    )
                }
            })
        }
    }

    /**
     * Copies the template tree and replaces any object that has a "path" key with the value found
     * at that path in dataItem. That object's other keys are dropped. Example:
     * {"x":{"path":"/v"},"c":"red"} with {"v":5} gives {"x":5,"c":"red"}.
     */
    private fun resolveBindings(value: Any?, dataItem: JSONObject): Any? {
        return when (value) {
            is JSONObject -> {
                if ("path" in value) {
                    val path = value.getString("path")
                    resolveJsonPath(dataItem, path)
                } else {
                    // 递归处理对象
                    val result = JSONObject()
                    for (key in value.keys) {
                        result[key] = resolveBindings(value[key], dataItem)
                    }
                    result
                }
            }

            is JSONArray -> {
                // 递归处理数组
                val result = JSONArray()
                for (i in 0 until value.size) {
                    result.add(resolveBindings(value[i], dataItem))
                }
                result
            }

            else -> {
                // 其他类型直接返回
                value
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Log.d("ChartShowWebViewClient", "WebView $traceId page finished loading: $url")
        // The flag and the view are stored before injection, so a later updateComponents call
        // finds the page ready even if this injection throws.
        isPageFinished = true
        webView = view

        // Path input is injected first, then any data string; each is in its own try, so a failure
        // in one does not stop the other.
        if (inputDataPath != null) {
            try {
                // 读取 inputData（假设是 JSON 数组）
                val inputData = if (inputDataPath.startsWith("file:///android_asset/")) {
                    context?.assets?.open(
                        inputDataPath.removePrefix("file:///android_asset/")
                    )?.bufferedReader()?.use { it.readText() }
                } else {
                    // 尝试从文件系统读取
                    val file = File(inputDataPath)
                    if (file.exists()) {
                        file.readText()
                    } else {
                        Log.d(
                            "ChartShowWebViewClient", "inputData file not found: $inputDataPath"
                        )
                        null
                    }
                }

                if (inputData != null) {
                    Log.d(
                        "ChartShowWebViewClient",
                        "Read inputData for WebView $traceId: ${inputData.take(100)}..."
                    )
                    // 以图表维度注入
                    injectComponents(view, inputData)

                }
            } catch (e: Exception) {
                Log.e(
                    "ChartShowWebViewClient",
                    "Error reading or injecting inputData for WebView $traceId",
                    e
                )
            }
        } else {
            Log.d("ChartShowWebViewClient", "No inputData file for WebView $traceId")


        }
        // 通过 data 纯数据的形式
        if (data != null) {
            try {
                injectComponents(view, data)
            } catch (e: Exception) {
                Log.e(
                    "ChartShowWebViewClient",
                    "Error processing data string for WebView $traceId",
                    e
                )
            }
        }
    }

    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Log.e(
            "ChartShowWebViewClient",
            "onReceivedError:    errorCode: $errorCode, description: $description, failingUrl: $failingUrl"
        )
    }

    /**
     * Reads an asset whole: the buffer is sized from available(), filled with one read and decoded
     * as UTF-8. An IOException, such as a missing asset, prints its stack trace and returns null.
     */
    fun readAssetFileToString(context: android.content.Context, fileName: String): String? {
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            inputStream.use { stream ->
                val bytes = ByteArray(stream.available()) // 创建字节数组
                stream.read(bytes) // 读取所有字节
                String(bytes, StandardCharsets.UTF_8) // 转为字符串
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Defers to the base client; this class handles no navigation itself.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView?, webResourceRequest: WebResourceRequest?
    ): Boolean {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest)
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request produces the string "null", which matches no mapping, so the request
        // falls through to super.
        val url = request?.url.toString()
        Log.i(
            "FileTempActivity",
            "shouldInterceptRequest WebResourceRequest : url value is $url "
        )
        val result = interceptor.tryIntercept(url)
        val resultNN = result != null
        Log.i(
            "FileTempActivity",
            "shouldInterceptRequest: WebResourceRequest interceptResult  $url $resultNN"
        )
        // Null means the URL is not mapped or its asset failed to open, and the base client then
        // loads it normally.
        return result ?: super.shouldInterceptRequest(view, request)
    }


    override fun shouldOverrideUrlLoading(
        view: WebView?, url: String?
    ): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * URL-string overload that takes the same interceptor path as the request-based overload
     * above.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        val result = interceptor.tryIntercept(url)
        val resultNN = result != null
        Log.i(
            "FileTempActivity", "shouldInterceptRequest:url interceptResult   $url $resultNN"
        )
        return result ?: super.shouldInterceptRequest(view, url)
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Ignores null, and ignores any list whose size differs from the current one (for example, 3
     * configured and 2 passed leaves things unchanged). The first list is accepted when none is
     * set. Before the page finishes, the list is only stored and onPageFinished uses it; after
     * that, loadInputData reruns with the new list.
     */
    fun updateComponents(newComponents: JSONArray?) {
        if (newComponents == null) return
        if (components != null && components!!.size != newComponents.size) return
        Log.d("ChartShowWebViewClient", "updateComponents called, isPageFinished: ${isPageFinished}")

        components = newComponents
        val webView = this.webView
        if (isPageFinished && webView != null) {
            loadInputData(webView)
        }
    }

    companion object
}
