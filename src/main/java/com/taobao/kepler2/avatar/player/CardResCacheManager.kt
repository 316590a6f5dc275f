/*
 * Keeps one folder per traceId under the app cache directory's CardResCache folder, holding an
 * analysis_result.json array and a copy of the bundled template_inject.html. Only the two writers,
 * copyTemplateHtmlToCache and saveAnalysisResult, go through getTraceCacheDir, which creates
 * folders as needed. The getters, the reader and the deleter build the same path themselves and
 * create nothing, returning null when the file or folder is absent. readAnalysisResult resolves
 * its file through getAnalysisResultPath, so it returns null until saveAnalysisResult has run for
 * that traceId. Failures are logged and turned into null or false rather than thrown.
 */
package com.taobao.kepler2.avatar.player

import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray

import appinfo.AppConfig

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets

object CardResCacheManager {

    /**
     * Returns CardResCache/<traceId>, creating the parent and then the trace folder if missing;
     * for "abc" that is <cacheDir>/CardResCache/abc. Returns null if either mkdirs call reports
     * failure or any exception is raised, and callers treat null as "cannot write".
     */
    fun getTraceCacheDir(traceId: String): File? {
        return try {
            // 确保目录存在
            val cacheDir = File(AppConfig.getApplication().cacheDir, "CardResCache")
            if (!cacheDir.exists()) {
                val created = cacheDir.mkdirs()
                if (!created) {
                    Log.e("CardResDownloaderManager", "Failed to create traceId directory: ${cacheDir.absolutePath}")
                    return null
                }
            }

            // let is inline, so the return null inside the lambda exits getTraceCacheDir itself,
            // not just the lambda.
            File(cacheDir, traceId).let { analysisResultDir ->
                if (!analysisResultDir.exists()) {
                    val dirCreated = analysisResultDir.mkdirs()
                    if (!dirCreated) {
                        Log.e("CardResDownloaderManager", "Failed to create analysis_result.json directory: ${analysisResultDir.absolutePath}")
                        return null
                    }
                }
                analysisResultDir
            }
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error creating card resource directory: ${e.message}", e)
            null
        }
    }
    
    /**
     * Serialises the whole array with toJSONString and writes it as UTF-8. FileOutputStream(file)
     * opens without append, so any earlier content is replaced. Returns true on success and false
     * after logging; a failure while closing in finally is only logged and does not change the
     * returned value.
     */
    fun writeJsonToFile(json: JSONArray, file: File): Boolean {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val jsonString = json.toJSONString()
            fos.write(jsonString.toByteArray(StandardCharsets.UTF_8))
            fos.flush()

            StringBuilder().append("Saved JSON to file: ")
                .append(file.absolutePath)
                .append(", size: ")
                .append(file.length())
                .append(" bytes")

            return true
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error saving JSON to file: ${e.message}", e)
            return false
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                Log.e("CardResDownloaderManager", "Error closing output stream: ${e.message}", e)
            }
        }
    }

    /**
     * Deletes every traceId folder at once. Returns true when CardResCache never existed;
     * otherwise returns deleteRecursively's result, which is false if any entry could not be
     * removed, and in that case part of the tree may already be gone.
     */
    fun clearAllCache(): Boolean {
        try {
            val cacheDir = File(AppConfig.getApplication().cacheDir, "CardResCache")
            if (cacheDir.exists()) {
                return cacheDir.deleteRecursively()
            }
            return true
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error clearing all cache: ${e.message}", e)
            return false
        }
    }
    
    /**
     * 将 assets 中的 templateCard/template_inject.html 复制到 traceId 文件夹中的 template_inject.html
     * @param traceId 跟踪ID
     * @return 复制后的文件路径，失败时返回null
     */
    fun copyTemplateHtmlToCache(traceId: String): String? {
        // A blank id is rejected before any folder is created, so nothing is ever copied under an
        // empty or whitespace-only name.
        if (traceId.isBlank()) {
            Log.e("CardResDownloaderManager", "TraceId cannot be empty")
            return null
        }
        
        try {
            // 获取目标目录
            val targetDir = getTraceCacheDir(traceId)
            if (targetDir == null) {
                Log.e("CardResDownloaderManager", "Failed to create directory for traceId: $traceId")
                return null
            }
            
            // 获取 assets 管理器
            val assetManager = AppConfig.getApplication().assets
            
            // 读取 assets 中的 templateCard/template_inject.html
            val inputStream: InputStream = assetManager.open("templateCard/template_inject.html")
            val targetFile = File(targetDir, "template_inject.html")
            
            // 复制文件
            inputStream.use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // also assigns the count before the comparison. read returns -1 at end of
                    // stream, which ends the loop. Each pass writes at most 1024 bytes.
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                    output.flush()
                }
            }
            
            StringBuilder().append("Successfully copied template_inject.html to: ")
                .append(targetFile.absolutePath)
            
            // Each call overwrites any earlier template_inject.html in the same trace folder.
            return targetFile.absolutePath
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error copying template_inject.html for traceId: $traceId, error: ${e.message}", e)
            return null
        }
    }
    
    /**
     * 删除指定 traceId 的所有缓存
     * @param traceId 跟踪ID
     * @return 删除是否成功
     */
    fun deleteTraceIdCache(traceId: String): Boolean {
        // A blank id reports failure instead of "nothing to delete". It also keeps an empty id
        // from turning the path into the CardResCache folder itself.
        if (traceId.isBlank()) {
            return false
        }
        
        try {
            val cacheDir = AppConfig.getApplication().cacheDir
            val traceIdDir = File(cacheDir, "CardResCache/$traceId")
            
            // deleteRecursively can delete only part of the tree and still return false, so a
            // false result does not mean the folder is untouched.
            if (traceIdDir.exists()) {
                val deleteResult = traceIdDir.deleteRecursively()
                if (deleteResult) {
                    StringBuilder().append("Successfully deleted cache for traceId: ").append(traceId)
                }
                return deleteResult
            }
            // Because an absent folder counts as success, repeated calls for the same id keep
            // returning true.
            return true // 目录不存在，认为删除成功
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error deleting cache for traceId: $traceId, error: ${e.message}", e)
            return false
        }
    }
    
    /**
     * 获取指定 traceId 的 analysis_result.json 文件路径
     * @param traceId 跟踪ID
     * @return analysis_result.json 文件的绝对路径
     */
    fun getAnalysisResultPath(traceId: String): String? {
        // Returns a path only when the file already exists, so an unknown traceId and a trace that
        // was never saved look the same to callers.
        if (traceId.isBlank()) {
            return null
        }

        try {
            val cacheDir = AppConfig.getApplication().cacheDir
            val analysisResultFile = File(cacheDir, "CardResCache/$traceId/analysis_result.json")

            return if (analysisResultFile.exists()) {
                analysisResultFile.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error getting analysis result path: ${e.message}", e)
            return null
        }
    }

    /**
     * 获取指定 traceId 的 analysis_result.json 文件的父目录路径
     * @param traceId 跟踪ID
     * @return analysis_result.json 文件的父目录路径
     */
    fun getCardCacheDirPath(traceId: String): String? {
        // Only an empty id is rejected here; a whitespace-only id is looked up as a folder name.
        if (traceId.isEmpty()) {
            return null
        }
        try {
            val cacheDir = AppConfig.getApplication().cacheDir
            val traceIdDir = File(cacheDir, "CardResCache/$traceId")
            // A plain file at that path gives null, since a directory is required.
            return if (traceIdDir.exists() && traceIdDir.isDirectory) {
                traceIdDir.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error getting analysis result parent directory: ${e.message}", e)
            return null
        }
    }

    fun readAnalysisResult(traceId: String): JSONArray? {
        // null covers both a missing file and, through the catch below, unreadable or unparsable
        // content.
        val analysisResultFile = getAnalysisResultPath(traceId) ?: return null
        try {
            val file = File(analysisResultFile)
            val jsonString = file.readText(StandardCharsets.UTF_8)

            // Text that is not a JSON array makes parseArray throw, which ends up as null.
            val analysisResultJson = JSON.parseArray(jsonString)

            return analysisResultJson
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error reading analysis result for traceId: $traceId, error: ${e.message}", e)
            return null
        }
    }
    
    /**
     * 保存 analysisResultJson 数据到 traceIdDir/analysis_result.json 文件中
     * @param traceId 跟踪ID
     * @param analysisResultJson 要保存的 JSON 数据
     * @return 保存后的文件路径，失败时返回null
     */
    fun saveAnalysisResult(traceId: String, analysisResultJson: JSONArray): String? {
        if (traceId.isBlank()) {
            Log.e("CardResDownloaderManager", "TraceId cannot be empty")
            return null
        }
        
        try {
            // 获取目标目录
            val targetDir = getTraceCacheDir(traceId)
            if (targetDir == null) {
                Log.e("CardResDownloaderManager", "Failed to create card resource directory for traceId: $traceId")
                return null
            }
            
            // 构建目标文件
            val targetFile = File(targetDir, "analysis_result.json")
            
            // 将 JSON 对象写入文件
            if (writeJsonToFile(analysisResultJson, targetFile)) {
                StringBuilder().append("Successfully saved analysis result to: ")
                    .append(targetFile.absolutePath)
                
                return targetFile.absolutePath
            } else {
                return null
            }
        } catch (e: Exception) {
            Log.e("CardResDownloaderManager", "Error saving analysis result for traceId: $traceId, error: ${e.message}", e)
            return null
        }
    }
}
