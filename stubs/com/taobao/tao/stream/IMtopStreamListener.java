// Stand-in for the mtop SDK's stream listener (com.taobao.tao.stream.IMtopStreamListener): MtopBusiness
// in stream mode hands it each frame of the answer, then the end or the error.
package com.taobao.tao.stream;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import stream.StreamDataResponse;
import stream.StreamErrorResponse;
import stream.StreamFinishResponse;

public interface IMtopStreamListener extends MtopListener {
    void onReceiveData(StreamDataResponse response, BaseOutDo outDo, int index, Object context);

    void onError(StreamErrorResponse response, int code, Object context);

    void onFinish(StreamFinishResponse response, int code, Object context);
}
