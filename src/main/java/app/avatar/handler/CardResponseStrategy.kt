/*
 * Handles a CARD response. It stores the analysisResult array in the card cache under the trace
 * id, then shows the card either from inline cardUiData or from HTML downloaded from cardUrl. The
 * inline path renders at once with a cached template and the components list. The download path
 * hands control to CardHtmlDownloadManager, and CardDownloadCallback later passes the saved HTML
 * and data paths to the player. If saving the analysis result gives no path, nothing is shown.
 */
package app.avatar.handler

import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.taobao.kepler2.avatar.player.AvatarPlayer
import com.taobao.kepler2.avatar.player.CardResCacheManager

import app.executor.CardHtmlDownloadManager

class CardResponseStrategy : ResponseStrategy {
    override fun handle(
        argumentsObj: JSONObject,
        traceId: String,
        miniTaskUuid: String,
        player: AvatarPlayer
    ) {
        val analysisResult = JSON.parseArray(argumentsObj.getString("analysisResult"))
        // analysisResult must be present as a JSON array; when it is missing, the non-null
        // assertion throws here before anything is cached.
        val dataSavedPath = CardResCacheManager.saveAnalysisResult(traceId, analysisResult!!)

        if (dataSavedPath == null) {
            Log.e("CardResponseStrategy", "onMessage: dataSavedPath is null")
            return
        }

        val cardUiData = argumentsObj.getJSONObject("cardUiData")
        if (cardUiData != null) {
            renderCardUi(cardUiData, dataSavedPath, traceId, miniTaskUuid, player)
        } else {
            val cardUrl = argumentsObj.getString("cardUrl")
            // Without cardUiData, cardUrl is required. The result arrives later through
            // CardDownloadCallback, and the data path saved above is not used on this path.
            downloadCard(cardUrl!!, analysisResult, traceId, miniTaskUuid, player)
        }
    }

    private fun renderCardUi(
        cardUiData: JSONObject,
        dataSavedPath: String,
        traceId: String,
        miniTaskUuid: String,
        player: AvatarPlayer
    ) {
        val components = cardUiData.getJSONObject("surfaceUpdate").getJSONArray("components")
        // A failed template copy does not stop rendering: an empty path is passed instead, unlike
        // the missing data path, which ends handle early.
        val templatePath = CardResCacheManager.copyTemplateHtmlToCache(traceId) ?: ""
        player.updateHtmlShow(templatePath, dataSavedPath, traceId, miniTaskUuid, components)
    }

    private fun downloadCard(
        cardUrl: String,
        analysisResult: JSONArray,
        traceId: String,
        miniTaskUuid: String,
        player: AvatarPlayer
    ) {
        CardHtmlDownloadManager.downloadAndSave(
            cardUrl,
            analysisResult,
            traceId,
            CardDownloadCallback(player, traceId, miniTaskUuid)
        )
    }

    /**
     * 回调：卡片下载结果。
     */
    private class CardDownloadCallback(
        private val player: AvatarPlayer,
        private val traceId: String,
        private val miniTaskUuid: String
    ) : CardHtmlDownloadManager.HtmlDownloadCallback {
        override fun onSuccess(htmlPath: String, dataPath: String) {
            player.updateHtmlShow(htmlPath, dataPath, traceId, miniTaskUuid)
        }

        override fun onFailure(error: String) {
            // A failure is only logged, so no message reaches the chat item.
            Log.e("CardResponseStrategy", "[AVATAR_PLAY][command]: download card failed: $error")
        }
    }

    companion object
}
