/*
 * Downloads a card's HTML page and stores it, together with a JSON analysis array, in a per-trace
 * folder under the app cache, then offers lookups and cleanup for those folders. downloadAndSave
 * queues a job on a one-thread executor. That job creates the folder through createCardDirectory,
 * writes index.html through downloadHtml and writes data.json through saveAnalysisData, stopping
 * at the first step that fails and reporting through HtmlDownloadCallback.
 * getCacheDirectoryByTraceId and getHtmlAndDataPath read back the same folder and file names.
 * getAllCardDirectories lists folders in descending name order, clearAllCards deletes the cache
 * folder, and shutdown stops the shared executor.
 */
package app.executor

import android.util.Log
import appinfo.AppConfig
import com.alibaba.fastjson.JSONArray
import com.taobao.kepler.update.UpdateCacheUtils as CacheUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 卡片HTML下载管理器
 * 负责从URL下载HTML文件并保存到本地
 */
object CardHtmlDownloadManager {

    /**
     * With one worker thread, queued jobs run one at a time in submission order, so two jobs for
     * the same traceId do not write its files at the same moment; every caller of this object
     * shares this thread.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * 下载HTML文件并保存分析结果到本地
     * 所有操作在子线程中进行
     * @param cardUrl HTML URL
     * @param analysisResult 分析结果JSON数组
     * @param traceId 跟踪ID
     * @param callback 完成回调
     */
    fun downloadAndSave(
        cardUrl: String,
        analysisResult: JSONArray,
        traceId: String,
        callback: HtmlDownloadCallback? = null
    ) {
        // Returns at once, and the steps and the callback methods run on the executor thread, so a
        // callback that updates UI must switch threads itself; after shutdown, execute throws
        // RejectedExecutionException to the caller, outside the try below.
        executor.execute {
            try {
                // 1. 创建卡片目录
                val cardDir = createCardDirectory(traceId) ?: run {
                    callback?.onFailure("Failed to create card directory")
                    return@execute
                }

                // 2. 下载HTML文件
                if (!downloadHtml(cardUrl, cardDir)) {
                    callback?.onFailure("Failed to download HTML from: $cardUrl")
                    return@execute
                }

                // 3. 保存分析结果
                if (!saveAnalysisData(analysisResult, cardDir)) {
                    callback?.onFailure("Failed to save analysis result")
                    return@execute
                }

                // These paths repeat the file names the helpers write, so they must stay in step
                // with downloadHtml, saveAnalysisData and getHtmlAndDataPath.
                val htmlPath = File(cardDir, "index.html").absolutePath
                val dataPath = File(cardDir, "data.json").absolutePath
                callback?.onSuccess(htmlPath, dataPath)
            } catch (e: Exception) {
                // This also catches an exception thrown by callback.onSuccess, and onFailure is
                // then called as well, so one run can reach both callback methods.
                Log.e("CardHtmlDownloadManager", "Error in downloadAndSave: ${e.message}", e)
                callback?.onFailure("Error: ${e.message}")
            }
        }
    }

    /**
     * 创建卡片目录
     * 目录结构: {cacheDir}/card_html_cache/{traceId}/
     */
    private fun createCardDirectory(traceId: String): File? {
        return try {
            val cacheDir = File(AppConfig.getApplication().cacheDir, "card_html_cache")
            // The exists check comes first because mkdirs returns false when nothing had to be
            // created, which would otherwise look like a failure.
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                Log.e("CardHtmlDownloadManager", "Failed to create card cache directory")
                return null
            }
            val cardDir = File(cacheDir, traceId)
            if (!cardDir.exists()) {
                if (!cardDir.mkdirs()) {
                    Log.e(
                        "CardHtmlDownloadManager",
                        "Failed to create card directory: ${cardDir.absolutePath}"
                    )
                    return null
                }
            }
            return cardDir
        } catch (e: Exception) {
            // Any exception, such as one from resolving the application, is logged and turned into
            // null, which downloadAndSave reports as a directory failure.
            Log.e("CardHtmlDownloadManager", "Error creating card directory: ${e.message}", e)
            null
        }
    }

    /**
     * 下载HTML文件
     * @param urlString HTML URL
     * @param cardDir 目标目录
     * @return 是否下载成功
     */
    private fun downloadHtml(urlString: String, cardDir: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var connection: HttpURLConnection? = null

        return try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Both values are in milliseconds, so connecting and each blocking read may wait up to
            // 10 seconds before an exception sends the method to the catch block and it returns
            // false.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Charset", "UTF-8")

            connection.connect()

            val responseCode = connection.responseCode
            // Only 200 counts as success; any other code, including 204, returns false before
            // index.html is opened, and the finally block still releases the connection.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e("CardHtmlDownloadManager", "HTTP error code: $responseCode")
                return false
            }

            inputStream = connection.inputStream
            val htmlFile = File(cardDir, "index.html")
            outputStream = FileOutputStream(htmlFile)

            val buffer = ByteArray(10240) // 10KB缓冲区
            var bytesRead: Int

            // Reads up to 10240 bytes at a time until read returns -1 at end of stream, writing
            // only bytesRead bytes so the last short chunk is not padded.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

            outputStream.flush()
            true
        } catch (e: Exception) {
            Log.e("CardHtmlDownloadManager", "Error downloading HTML: ${e.message}", e)
            false
        } finally {
            // Each close has its own try, so a failure closing one resource still lets the others
            // close.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                Log.e("CardHtmlDownloadManager", "Error closing streams: ${e.message}", e)
            }
            try {
                outputStream?.close()
            } catch (e: Exception) {
                Log.e("CardHtmlDownloadManager", "Error closing streams: ${e.message}", e)
            }
            try {
                connection?.disconnect()
            } catch (e: Exception) {
                Log.e("CardHtmlDownloadManager", "Error closing streams: ${e.message}", e)
            }
        }
    }

    /**
     * 保存分析数据到JSON文件
     * @param analysisResult 分析结果
     * @param cardDir 目标目录
     * @return 是否保存成功
     */
    private fun saveAnalysisData(analysisResult: JSONArray, cardDir: File): Boolean {
        var outputStream: FileOutputStream? = null
        return try {
            val dataFile = File(cardDir, "data.json")
            outputStream = FileOutputStream(dataFile)

            // 将JSONArray转换为字符串并保存
            val jsonString = analysisResult.toJSONString()
            outputStream.write(jsonString.toByteArray(StandardCharsets.UTF_8))
            outputStream.flush()

            true
        } catch (e: Exception) {
            Log.e("CardHtmlDownloadManager", "Error saving analysis result: ${e.message}", e)
            false
        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                Log.e("CardHtmlDownloadManager", "Error closing output stream: ${e.message}", e)
            }
        }
    }

    /**
     * 清除所有卡片缓存
     */
    fun clearAllCards(): Boolean {
        return try {
            // The root folder here comes from CacheUtils.getCacheDirectory.
            val cacheDir = File(
                CacheUtils.getCacheDirectory(AppConfig.getApplication()),
                "card_html_cache"
            )
            // Returns the result of deleteRecursively, which is false if any entry could not be
            // deleted, even though some entries may already be gone; a missing folder counts as
            // already cleared.
            if (cacheDir.exists()) {
                cacheDir.deleteRecursively()
            } else true
        } catch (e: Exception) {
            Log.e("CardHtmlDownloadManager", "Error clearing card cache: ${e.message}", e)
            false
        }
    }

    /**
     * 获取所有卡片目录，按目录名倒序排列
     * @return 目录列表
     */
    fun getAllCardDirectories(): List<File> {
        return try {
            val cacheDir = File(
                CacheUtils.getCacheDirectory(AppConfig.getApplication()),
                "card_html_cache"
            )

            if (!cacheDir.exists() || !cacheDir.isDirectory) {
                emptyList()
            } else {
                // listFiles gives null when the folder cannot be read, and that becomes an empty
                // list; plain files beside the card folders are removed by the filter.
                cacheDir.listFiles()
                    ?.filter { it.isDirectory }
                    ?.sortedWith(FileNameComparator())
                    ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("CardHtmlDownloadManager", "Error getting card directories: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * 根据 traceId 获取缓存目录
     * 返回格式: {cacheDir}/card_html_cache/{traceId}/
     * @param traceId 跟踪ID
     * @return 缓存目录，如果不存在返回null
     */
    fun getCacheDirectoryByTraceId(traceId: String): File? {
        return try {
            val cacheDir = File(
                AppConfig.getApplication().cacheDir,
                "card_html_cache"
            )
            val cardDir = File(cacheDir, traceId)

            // Nothing is created here; a plain file with the traceId name also yields null.
            if (cardDir.exists() && cardDir.isDirectory) {
                cardDir
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(
                "CardHtmlDownloadManager",
                "Error getting cache directory for traceId: $traceId, ${e.message}",
                e
            )
            null
        }
    }

    /**
     * 根据 traceId 获取 HTML 和 JSON 路径
     * @param traceId 跟踪ID
     * @return Pair<HTML路径, JSON路径>，如果不存在返回null
     */
    fun getHtmlAndDataPath(traceId: String): Pair<String, String>? {
        val cacheDir = getCacheDirectoryByTraceId(traceId) ?: return null

        val htmlFile = File(cacheDir, "index.html")
        val dataFile = File(cacheDir, "data.json")

        // Both files must exist, so a folder that holds only index.html, as left when
        // saveAnalysisData fails, gives null.
        return if (htmlFile.exists() && dataFile.exists()) {
            Pair(htmlFile.absolutePath, dataFile.absolutePath)
        } else {
            null
        }
    }

    /**
     * 关闭执行器
     */
    fun shutdown() {
        try {
            // Already queued jobs still finish, but new ones are rejected, and this val is never
            // replaced, so downloadAndSave cannot run again in this process.
            executor.shutdown()
        } catch (e: Exception) {
            Log.e("CardHtmlDownloadManager", "Error shutting down executor: ${e.message}", e)
        }
    }

    /**
     * 文件名比较器：按文件名倒序
     */
    private class FileNameComparator : Comparator<File> {
        override fun compare(dir1: File, dir2: File): Int {
            // The arguments are swapped to get descending order: compare(a, b) is b.compareTo(a),
            // which is positive, so b comes first. The comparison works on strings character by
            // character, so the names 9 and 10 sort as 9 then 10.
            return dir2.name.compareTo(dir1.name)
        }
    }

    /**
     * HTML下载回调接口
     */
    interface HtmlDownloadCallback {
        /**
         * 下载失败时回调
         * @param error 错误信息
         */
        fun onFailure(error: String)

        /**
         * 下载成功时回调
         * @param htmlPath HTML文件本地路径
         * @param dataPath 数据JSON文件本地路径
         */
        fun onSuccess(htmlPath: String, dataPath: String)
    }
}
