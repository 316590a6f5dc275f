/*
 * Fires hand-built training-service requests through KPRemoteBusiness for debugging and exercises
 * parsing of their responses. mtopDebug picks a request type by matching the given API name, fills
 * fixed sample parameters, registers a MtopDebugListener labelled with that name, then either
 * calls startRequest or passes the name to loadAssets. The instance methods cover other paths:
 * debug02 sends the future-days request through loadAssets and converts the raw bytes with
 * MtopConvert, debug01 does that conversion by hand from an asset file, and startUpdateVersion
 * sends an update-check request.
 */
package com.taobao.kepler.debug;

import com.ut.device.UTDevice;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.debug.mtop.MtopDebugListener;
import com.taobao.kepler.network.AbsRemoteListener;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ApplytrainingRequest;
import com.taobao.kepler.network.request.FindpagedtraininglistbyproducttypeRequest;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.FindtraininglistbatchRequest;
import com.taobao.kepler.network.request.FindtraininglistoffurturdaysRequest;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.request.MtopClientMudpUpdateRequest;
import com.taobao.kepler.network.request.MtopKeplerTrainingserviceGettrainingdetailbyidRequest;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.video.KpUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.File;
import java.io.UnsupportedEncodingException;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MtopDebugHelper {

    /**
     * Runs only debug02; debug01 and startUpdateVersion have to be called directly.
     */
    public void debug(){
        debug02();
    }

    public static void mtopDebug(String modify){
        // modify must not be null, since this first branch calls equals on it. Each branch builds
        // a throwaway request only to read its API name; matching is exact and case-sensitive, and
        // a name that matches no branch sends nothing.
        if(modify.equals(new MtopKeplerTrainingserviceGettrainingdetailbyidRequest().getAPI_NAME())
                ){
            MtopKeplerTrainingserviceGettrainingdetailbyidRequest request =
            new MtopKeplerTrainingserviceGettrainingdetailbyidRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request).
                    registeListener(
                                    new MtopDebugListener(request.getAPI_NAME())
                                    ).
                    startRequest();
        }
        else if(modify.equals(new FindtraininglistoffurturdaysRequest().getAPI_NAME())){
            FindtraininglistoffurturdaysRequest request = new FindtraininglistoffurturdaysRequest();
            request.setDays(3L);
            KPRemoteBusiness.build(request).
                        registeListener(new MtopDebugListener(request.getAPI_NAME())).
                        startRequest();
        }
        else if(modify.equals(new FindrelationtraininglistbyoriginidRequest().getAPI_NAME())){
            FindrelationtraininglistbyoriginidRequest request =
                    new FindrelationtraininglistbyoriginidRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request).
                    registeListener(new MtopDebugListener(request.getAPI_NAME())).
                    startRequest();
        }
        else if(modify.equals(new GetcoursedetailbyidRequest().API_NAME)){
            GetcoursedetailbyidRequest request = new GetcoursedetailbyidRequest();
            request.courseId = 415L;
            KPRemoteBusiness.build(request).
                    registeListener(new MtopDebugListener(request.API_NAME)).
                    startRequest();

        }
        else if(modify.equals(new FindtraininglistbatchRequest().getAPI_NAME())){
            FindtraininglistbatchRequest request = new FindtraininglistbatchRequest();
            request.setPageSize(3L);
            // This branch and the next pass the API name to loadAssets instead of calling
            // startRequest.
            KPRemoteBusiness.build(request).
                    registeListener(new MtopDebugListener(request.getAPI_NAME())).
                    loadAssets(request.getAPI_NAME());
        }
        else if(new FindpagedtraininglistbyproducttypeRequest().getAPI_NAME()
                .equals(modify)){
            FindpagedtraininglistbyproducttypeRequest request = new FindpagedtraininglistbyproducttypeRequest();
            request.setPageNo(3L);
            request.setProductType(2L);
            KPRemoteBusiness.build(request).
                    registeListener(new MtopDebugListener(request.getAPI_NAME()))
                    .loadAssets(request.getAPI_NAME());
        }
        else if(new ApplytrainingRequest().getAPI_NAME().equals(modify)){
            ApplytrainingRequest request = new ApplytrainingRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request)
                    .registeListener(new MtopDebugListener(request.getAPI_NAME()))
                    .startRequest();
        }

    }

    public void debug02(){
        FindtraininglistoffurturdaysRequest request = new FindtraininglistoffurturdaysRequest();
        request.setDays(3L);
        // The listener ignores baseOutDo and reparses the raw byte data into the typed response
        // itself.
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object data) {
                FindtraininglistoffurturdaysResponse r = (FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                        FindtraininglistoffurturdaysResponse.class);
                if (r != null && r.getData() != null) {
                    r.getData();
                }
            }

            @Override
            public void onError(int requestType, MtopResponse mtopResponse, Object data) {

            }

            @Override
            public void onSystemError(int requestType, MtopResponse mtopResponse, Object data) {

            }
        }).loadAssets("mtop.kepler.trainingservice.findtraininglistoffurturdays");
    }

    public void debug01(){
        // Reads the asset at "mtop/" followed by the API name, the same key used by loadAssets in
        // debug02.
        byte[] bytes = KpUtils.readAssets(ApplicationHelper.getApplication(),
                "mtop" + File.separator + "mtop.kepler.trainingservice.findtraininglistoffurturdays");
        String datastr;
        try {
            datastr = new String(bytes,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            datastr = null;
        }
        // Spaces, newlines and carriage returns are stripped before conversion, e.g. "{ \"a\": 1
        // }\n" becomes {"a":1}; getBytes then encodes with the platform default charset.
        bytes = datastr.replace(" ","").replace("\n","").replace("\r","").getBytes();
        // The bytes are wrapped in an MtopResponse so the conversion reads them through
        // getBytedata, as it does for a network response in debug02.
        MtopResponse r=new MtopResponse();
        r.setBytedata(bytes);
        FindtraininglistoffurturdaysResponse response = (FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(r.getBytedata(),FindtraininglistoffurturdaysResponse.class);
        if (response!=null){
            response.getData();
        }
    }

    public void startUpdateVersion(){
        MtopClientMudpUpdateRequest r = new MtopClientMudpUpdateRequest();
        // All request fields are fixed sample values: app identifier, version 1.0.0, API level 14,
        // beta opt-in and net status 10.
        r.setIdentifier("kepler4android");
        r.setAppVersion("1.0.0");
        r.setApiLevel(14L);
        r.setJoinBeta(true);
        r.setNetStatus(10L);
        // Only onSuccessWrap is overridden; error callbacks fall back to AbsRemoteListener.
        KPRemoteBusiness.build(r).registeListener(new AbsRemoteListener(){
            @Override
            public void onSuccessWrap(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object data) {
                MtopClientMudpUpdateResponse response = (MtopClientMudpUpdateResponse)
                        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),MtopClientMudpUpdateResponse.class);
                if (null != response) {
                    response.getData();
                }
            }


        }).startRequest();
        // The device id from UTDevice is read right after startRequest returns, without waiting
        // for the response.
        String utdid = "utdid " + UTDevice.getUtdid(ApplicationHelper.getApplication());
    }

}
