/*
 * Holds the scripts injected into H5 pages at documentStart and documentEnd, rebuilt from the
 * js_aspect Orange namespace. init registers one listener. Each push either disables and clears
 * everything, or clears and reparses the config JSON: inline scripts go straight into a list, and
 * URL-only entries are fetched from ZCache on a worker thread. The getters concatenate whatever
 * the lists hold at call time. A generation counter bumped on every clear lets late fetches from
 * an older config discard themselves, and clearModels shares one lock with the fetch's
 * check-and-add so the two cannot interleave.
 */
package android.taobao.windvane.jsaspect

import android.taobao.windvane.config.WVCommonConfig
import android.taobao.windvane.thread.ThreadPoolProvider
import android.taobao.windvane.util.EnvUtil
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.taobao.android.riverlogger.RVLLevel
import com.taobao.android.riverlogger.d_2
import com.taobao.orange.OConfigListener
import com.taobao.orange.OrangeConfig
import com.taobao.zcache.ResourceRequest
import com.taobao.zcache.ZCache
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * JS 切面配置管理器
 *
 * 负责从 Orange 动态下发拿到 JS 脚本或 ZCache 资源，并注入到 H5 页面的 documentStart / documentEnd 时机执行。
 */
object WVJsAspectManager {

    private val TAG = "WindVane/JsAspectManager"
    private val ORANGE_NAMESPACE = "js_aspect"

    // 标记是否已初始化（避免重复注册监听）
    private val isInitialized = AtomicBoolean(false)

    // 注入开关线程安全控制
    private var enabled = AtomicBoolean(false)

    // 与 H5 DOM 生命周期相关的数据集合
    private val documentStartConfigModels = CopyOnWriteArrayList<WVJsAspectModel>()
    private val documentEndConfigModels = CopyOnWriteArrayList<WVJsAspectModel>()

    // 每次清空配置时递增，用于识别旧配置发起的异步拉取
    private val configGeneration = AtomicInteger(0)

    @JvmStatic
    fun getInstance(): WVJsAspectManager {
        return this
    }

    fun init() {
        // With the common switch off, no listener is ever registered, so both lists stay empty and
        // the getters return empty strings.
        if (!WVCommonConfig.commonConfig.enableJsAspect) {
            return
        }
        // 仅初始化一次（保证只注册一次监听器）
        if (isInitialized.compareAndSet(false, true)) {
            OrangeConfig.getInstance()
                .registerListener(arrayOf(ORANGE_NAMESPACE), OConfigListener { namespace, configs ->
                    if (TextUtils.equals(namespace, ORANGE_NAMESPACE)) {
                        // Rereads the full namespace; a null map leaves the current lists
                        // untouched.
                        val orangeConfigs = OrangeConfig.getInstance().getConfigs(ORANGE_NAMESPACE)
                            ?: return@OConfigListener
                        // 1. 读取开关状态
                        val enableString = orangeConfigs["enable"]
                        // Only the exact string "true" enables injection; a missing or any other
                        // value disables it and clears the lists.
                        enabled.set(TextUtils.equals(enableString, "true"))
                        if (!enabled.get()) {
                            clearModels()
                            d_2.build(RVLLevel.Info, TAG)
                                .event("disable")
                                .done()
                            // 功能关闭则不再解析内容
                            return@OConfigListener
                        }
                        // 2. 读取配置 JSON
                        val configString = orangeConfigs["config"]
                        // An empty config returns before clearing, so the previously parsed
                        // scripts stay in effect.
                        if (TextUtils.isEmpty(configString)) {
                            return@OConfigListener
                        }
                        try {
                            // 3. 清空旧配置并重新解析
                            clearModels()
                            // The lists were cleared first, so if parsing throws, no scripts are
                            // injected until a later valid push.
                            val models = JSON.parseArray(
                                configString,
                                WVJsAspectModel::class.java
                            )
                            if (models != null) {
                                parseConfigs(models)
                            }
                        } catch (e: Throwable) {
                            d_2.build(RVLLevel.Info, TAG)
                                .event("parseConfigException")
                                .append("msg", e.message)
                                .append("exception", Log.getStackTraceString(e))
                                .done()
                        }
                    }
                }, true)
        }
    }

    /**
     * Joins scripts in list order, each followed by ";\n"; e.g. "a()" and "b()" give
     * "a();\nb();\n". Entries still being fetched are absent, and an empty list gives an empty
     * string.
     */
    fun getJSAtDocumentStart(): String {
        val stringBuilder = StringBuilder()
        for (model in documentStartConfigModels) {
            if (TextUtils.isEmpty(model.script)) continue
            stringBuilder.append(model.script).append(";\n")
        }
        return stringBuilder.toString()
    }

    fun getJSAtDocumentEnd(): String {
        val stringBuilder = StringBuilder()
        for (model in documentEndConfigModels) {
            if (TextUtils.isEmpty(model.script)) continue
            stringBuilder.append(model.script).append(";\n")
        }
        return stringBuilder.toString()
    }

    /**
     * 清空所有缓存的模型
     */
    @Synchronized
    internal fun clearModels() {
        // The counter moves before the lists empty, so any fetch scheduled under the old
        // generation fails its check and drops its model.
        configGeneration.incrementAndGet()
        documentStartConfigModels.clear()
        documentEndConfigModels.clear()
        d_2.build(RVLLevel.Info, TAG)
            .event("clearConfigs")
            .done()
    }

    /**
     * 将单条配置加入对应集合
     */
    internal fun addAspectModel(model: WVJsAspectModel) {
        // Both switches are rechecked here, so a model arriving after a disable push is ignored.
        if (!WVCommonConfig.commonConfig.enableJsAspect || !enabled.get()) {
            return
        }
        // Any loadType other than these two is added to neither list, though the addAspectConfig
        // event below still fires.
        when (model.loadType) {
            "documentStart" -> {
                documentStartConfigModels.add(model)
            }
            "documentEnd" -> {
                documentEndConfigModels.add(model)
            }
        }
        // The script text is included only when EnvUtil.isDebug() is true; otherwise the literal
        // "ignored" is sent.
        d_2.build(RVLLevel.Info, TAG)
            .event("addAspectConfig")
            .append("loadType", model.loadType)
            .append("url", model.url ?: "")
            .append("script", if (EnvUtil.isDebug()) model.script else "ignored")
            .done()
    }

    /**
     * 解析配置列表，拉取脚本并添加到集合
     */
    internal fun parseConfigs(models: List<WVJsAspectModel>) {
        for (model in models) {
            when {
                // An inline script wins over a URL; entries with neither are skipped.
                !TextUtils.isEmpty(model.script) -> {
                    addAspectModel(model)
                }
                !TextUtils.isEmpty(model.url) -> {
                    fetchScript(model)
                }
            }
        }
    }

    /**
     * 通过 ZCache 拉取脚本，完成后更新模型并加入缓存
     */
    private fun fetchScript(model: WVJsAspectModel) {
        // The generation is captured on the calling thread before the fetch is queued, so a clear
        // that happens during the fetch can be detected.
        val generation = configGeneration.get()
        ThreadPoolProvider.getThreadPool().execute {
            try {
                val response = ZCache.getResource(ResourceRequest(model.url ?: ""))
                if (response != null && response.error == null && response.data != null) {
                    // Bytes are decoded as UTF-8; an empty result is discarded.
                    val javascript = response.data.toString(Charsets.UTF_8)
                    if (!TextUtils.isEmpty(javascript)) {
                        model.script = javascript
                        d_2.build(RVLLevel.Info, TAG)
                            .event("addAspectConfigFromZCache")
                            .append("loadType", model.loadType)
                            .append("url", model.url)
                            .done()
                        // Inside the lambda, this is the manager object, the same monitor that
                        // @Synchronized clearModels takes, so a clear cannot land between the
                        // generation check and the add.
                        synchronized(this) {
                            if (configGeneration.get() == generation) {
                                addAspectModel(model)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // On any exception the model is never added.
                d_2.build(RVLLevel.Info, TAG)
                    .event("fetchZCacheResourceException")
                    .append("msg", e.message)
                    .append("exception", Log.getStackTraceString(e))
                    .done()
            }
        }
    }
}
