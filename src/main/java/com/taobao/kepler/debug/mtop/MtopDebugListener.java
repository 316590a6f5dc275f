/*
 * Parses the raw bytes of a successful Mtop response into the response type that matches the API
 * name this listener was built with, then reads that object's data. Responses for any other API
 * name are not parsed. All three callbacks pair the API name with the response's return message.
 * The API name is fixed per instance, so a separate listener is needed for each API being watched.
 */
package com.taobao.kepler.debug.mtop;

import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.FindtraininglistoffurturdaysRequest;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.request.MtopKeplerTrainingserviceGettrainingdetailbyidRequest;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponse;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponse;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponse;
import com.taobao.kepler.network.response.MtopKeplerTrainingserviceGettrainingdetailbyidResponse;
import com.taobao.kepler.video.KpUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MtopDebugListener implements IRemoteBaseListener {
    private static final String TAG = MtopDebugListener.class.getSimpleName();
    /**
     * Each callback calls equals on this value, so a null API passed to the constructor makes
     * onSuccess throw a NullPointerException.
     */
    private String mApi = "";

    public MtopDebugListener(String api) {
        mApi = api;
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // Joins the API name and the return message with a single space, for example "someApi
        // SUCCESS".
        String info = mApi + " " + mtopResponse.getRetMsg();
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Each branch builds a new request object only to read the API name that request type
        // reports. The first name that equals mApi picks the response class for
        // MtopConvert.jsonToOutputDO. If no name matches, the response bytes are not converted
        // into a typed object here.
        if (mApi.equals(new MtopKeplerTrainingserviceGettrainingdetailbyidRequest().getAPI_NAME())){
            ((MtopKeplerTrainingserviceGettrainingdetailbyidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopKeplerTrainingserviceGettrainingdetailbyidResponse.class)).getData();
        }else if (mApi.equals(new FindtraininglistoffurturdaysRequest().getAPI_NAME())){
            ((FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindtraininglistoffurturdaysResponse.class)).getData();
        }else if (mApi.equals(new FindrelationtraininglistbyoriginidRequest().getAPI_NAME())){
            ((FindrelationtraininglistbyoriginidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationtraininglistbyoriginidResponse.class)).getData();
        }else if(mApi.equals(new GetcoursedetailbyidRequest().API_NAME)){
            ((GetcoursedetailbyidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetcoursedetailbyidResponse.class)).getData();
        }


        String str = mApi + " " + mtopResponse.getRetMsg();
        // This runs for every successful response, whether or not a branch above matched.
        KpUtils.toJson(mtopResponse.getBytedata());
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        String info = mApi + " " + mtopResponse.getRetMsg();
    }
}
