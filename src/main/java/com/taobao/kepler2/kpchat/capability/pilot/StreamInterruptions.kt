/*
 * Classifies a streaming failure by walking its cause chain.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import java.io.IOException
import mtopsdk.mtop.domain.MtopResponse

/** 流式方案生成中断的判断：连接断开或网络错误时，方案可按 clientRequestId 再取回。 */
internal object StreamInterruptions {
    /**
     * True if any link in the chain, including the error itself, is an IOException or a service
     * error whose code is one of the two network codes.
     */
    fun isRecoverableStreamInterruption(error: Throwable): Boolean =
        generateSequence(error) { it.cause }.any {
            it is IOException ||
                (it is PilotServiceException && (it.code == MtopResponse.NETWORK_ERROR || it.code == MtopResponse.NO_NETWORK))
        }
}
