/*
 * Keeps per-trace card resources under the app cache directory, in CardResCache/<traceId>.
 * getTraceDir creates that folder on demand and is shared by the two writers:
 * copyTemplateHtmlToCache copies the bundled HTML template there, and saveAnalysisResult writes
 * analysis_result.json through writeAnalysisJson. The path and read helpers only look at what
 * already exists and never create folders, so readAnalysisResult returns null until
 * saveAnalysisResult has succeeded for the same traceId. Errors are caught and logged, then
 * reported as null or false instead of being thrown.
 */
package com.taobao.kepler2.avatar.player

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import java.io.File
import java.nio.charset.StandardCharsets
import appinfo.AppConfig as AppContext

/**
 * 卡片资源缓存管理
 * - 复制 template_inject.html 模板文件到缓存目录
 * - 保存和读取 analysis_result.json
 */
object CardResDownloaderManager {
    private const val TAG = "CardResDownloaderManager"

    private const val CACHE_DIR_NAME = "CardResCache"

    private const val ANALYSIS_RESULT_FILE_NAME = "analysis_result.json"

    // 获取 trace 目录
    fun getTraceDir(traceId: String): File? {
        // Builds the path one level at a time, creating each missing level; existing folders are
        // skipped, so a failure return means mkdirs could not create one. For traceId "abc" the
        // result is <cacheDir>/CardResCache/abc, and any exception also yields null.
        return try {
            // 创建根目录 CacheDir
            var cacheBaseDir = File(AppContext.getApplication().cacheDir, CACHE_DIR_NAME)
            if (!cacheBaseDir.exists()) {
                val success = cacheBaseDir.mkdirs()
                if (!success) {
                    Log.e(TAG, "Failed to create traceId directory: ${cacheBaseDir.absolutePath}")
                    return null
                }
            }

            // 创建 TraceId 目录 CacheDir/CacheDirName/TraceId
            cacheBaseDir = File(cacheBaseDir, traceId)
            if (!cacheBaseDir.exists()) {
                val success = cacheBaseDir.mkdirs()
                if (!success) {
                    Log.e(TAG, "Failed to create $ANALYSIS_RESULT_FILE_NAME directory: ${cacheBaseDir.absolutePath}")
                    return null
                }
            }
            return cacheBaseDir
        } catch (e: Exception) {
            Log.e(TAG, "Error creating card resource directory: ${e.message}", e)
            null
        }
    }


    /***
     * 保存 json 内容到文件
     */
    fun writeAnalysisJson(analysisResultJson: JSONArray, file: File): Boolean {
        // Declared outside try so that finally can close the stream even when writing fails; a
        // close failure is only logged and does not change the returned value.
        var fileOutputStream: java.io.FileOutputStream? = null
        return try {
            // FileOutputStream truncates an existing file, so saving again for the same trace
            // replaces the earlier JSON rather than appending to it.
            fileOutputStream = java.io.FileOutputStream(file)
            val jsonContent = analysisResultJson.toJSONString()
            fileOutputStream.write(jsonContent.toByteArray(StandardCharsets.UTF_8))
            fileOutputStream.flush()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error saving JSON to file: ${e.message}", e)
            false
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: Exception) {
                Log.e(TAG, "Error closing output stream: ${e.message}", e)
            }
        }
    }

    // 清空所有缓存
    fun clearAllCache(): Boolean {
        return try {
            val cacheBaseDir = File(AppContext.getApplication().cacheDir, CACHE_DIR_NAME)
            if (cacheBaseDir.exists()) {
                // deleteRecursively returns false if any entry could not be removed, and that
                // result is passed back; a missing root counts as already cleared.
                cacheBaseDir.deleteRecursively()
            } else {
                true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing all cache: ${e.message}", e)
            false
        }
    }

    /**
     * Copy template_inject.html from assets to cache directory
     * Returns the absolute path to the copied file
     */
    fun copyTemplateHtmlToCache(traceId: String): String? {
        // Blank ids are rejected before getTraceDir is asked to create anything.
        if (traceId.isBlank()) {
            Log.e(TAG, "TraceId cannot be empty")
            return null
        }

        return try {
            val cardTraceDir = getTraceDir(traceId)
            if (cardTraceDir == null) {
                Log.e(TAG, "Failed to create directory for traceId: $traceId")
                return null
            }

            val assetFileName = "template_inject.html"
            val assetPath = "templateCard/$assetFileName"

            // Copy from assets to cache directory
            val context = AppContext.getApplication()
            val cachedFile = File(cardTraceDir, assetFileName)
            // use closes both streams even when read or write throws, and the cached copy is
            // overwritten on every call.
            context.assets.open(assetPath).use { inputStream ->
                java.io.FileOutputStream(cachedFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1 KB chunks and writes only bytesRead bytes, so the last partial
                    // chunk is not padded; read returns -1 at the end, which stops the loop. For
                    // example, a 2500-byte asset takes reads of 1024, 1024 and 452 bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            }

            cachedFile.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "Error copying template_inject.html for traceId: $traceId, error: ${e.message}", e)
            null
        }
    }

    /**
     * Delete cache for a specific traceId
     */
    fun deleteTraceIdCache(traceId: String): Boolean {
        if (traceId.isBlank()) {
            return false
        }

        return try {
            // Resolves the same folder that getTraceDir creates, in a single relative path; a
            // folder that is already absent is reported as success.
            val cacheBaseDir = File(AppContext.getApplication().cacheDir, "$CACHE_DIR_NAME/$traceId")
            if (cacheBaseDir.exists()) {
                val success = cacheBaseDir.deleteRecursively()
                success
            } else {
                true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting cache for traceId: $traceId, error: ${e.message}", e)
            false
        }
    }

    /**
     * 从缓存中读取 analysis_result.json 文件路径
     * @param traceId 必须项
     * @return 返回文件绝对路径，如果文件不存在则返回 null
     */

    fun getAnalysisResultPath(traceId: String):String? {
        if (traceId.isBlank()) {
            return null
        }
        return try {
            // Only checks that the entry exists, so it returns null before the first successful
            // saveAnalysisResult and after deleteTraceIdCache or clearAllCache.
            val cacheBaseDir = File(AppContext.getApplication().cacheDir, "$CACHE_DIR_NAME/$traceId/$ANALYSIS_RESULT_FILE_NAME")
            if (cacheBaseDir.exists()) {
                return cacheBaseDir.absolutePath
            }
            null
        } catch (e: Exception) {
            Log.e(TAG, "Error getting analysis result path: ${e.message}", e)
            null
        }
    }

    /**
     * 获取卡片缓存目录路径
     * @param traceId 必须项
     * @return 返回卡片缓存目录路径绝对，如果目录不存在则返回 null
     */
    fun getCardCacheDirPath(traceId: String): String? {
        // This check uses isEmpty, so a whitespace-only id still builds a path and is returned if
        // such a folder exists.
        if (traceId.isEmpty()) {
            return null
        }
        return try {
            val cacheBaseDir = File(AppContext.getApplication().cacheDir, "$CACHE_DIR_NAME/$traceId")
            // Requires an existing directory; a plain file with the trace name yields null.
            if (cacheBaseDir.exists() && cacheBaseDir.isDirectory) {
                return cacheBaseDir.absolutePath
            }
            null
        } catch (e: Exception) {
            Log.e(TAG, "Error getting analysis result parent directory: ${e.message}", e)
            null
        }
    }

    /**
     * 从缓存中读取 analysis_result.json 内容
     * @param traceId 必须项
     * @return 返回解析后的 JSONArray，如果文件不存在或读取失败则返回 null
     */

    fun readAnalysisResult(traceId: String):JSONArray? {
        // A null path (blank id or no saved file) returns here without logging; read or parse
        // errors below are logged and also give null.
        val filePath = getAnalysisResultPath(traceId) ?: return null
        return try {
            // 分析结果JSON文件
            val file = File(filePath)
            // Reads the whole file into memory as UTF-8, the same charset writeAnalysisJson uses;
            // parseArray expects a top-level JSON array.
            JSON.parseArray(file.readText(StandardCharsets.UTF_8))
        } catch (e: Exception) {
            Log.e(TAG, "Error reading analysis result for traceId: $traceId, error: ${e.message}", e)
            null
        }
    }



    // 保存分析结果
    fun saveAnalysisResult(traceId: String, analysisResultJson: JSONArray): String? {
        if (traceId.isBlank()) {
            Log.e(TAG, "TraceId cannot be empty")
            return null
        }
        return try {
            // 获取目录
            val cardTraceDir = getTraceDir(traceId)
            if (cardTraceDir == null) {
                Log.e(TAG, "Failed to create card resource directory for traceId: $traceId")
                return null
            }
            //  创建内容分析文件
            val jsonFile = File(cardTraceDir, ANALYSIS_RESULT_FILE_NAME)
            // 写入JSON内容
            val saved = writeAnalysisJson(analysisResultJson, jsonFile)
            // Returns the JSON file's absolute path only when writeAnalysisJson reports success,
            // and null otherwise.
            if (saved) {
                return jsonFile.absolutePath
            }
            return null
        } catch (e: Exception) {
            Log.e(TAG, "Error saving analysis result for traceId: $traceId, error: ${e.message}", e)
            null
        }
    }


}
