/*
 * Exercises mtop requests from code to check that endpoints and response parsing work. mtopDebug
 * takes an API name, compares it with the name of a fresh instance of each known request type,
 * then sends the matching request with fixed sample parameters. Its result goes to an
 * MtopDebugListener tagged with that name. debug01 parses a bundled asset file into a response
 * object without any network call. debug02 and startUpdateVersion build a request and convert the
 * success payload themselves, ignoring both error callbacks. debug runs only debug02.
 */
package com.taobao.kepler.debug;

import com.taobao.kepler.debug.mtop.MtopDebugListener;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ApplytrainingRequest;
import com.taobao.kepler.network.request.FindpagedtraininglistbyproducttypeRequest;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.FindtraininglistbatchRequest;
import com.taobao.kepler.network.request.FindtraininglistoffurturdaysRequest;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.request.MtopClientMudpUpdateRequest;
import com.taobao.kepler.network.request.TrainingserviceGettrainingdetailbyidRequest;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.utils.AssetUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import appinfo.AppConfig;

public class MtopDebug {

    /**
     * 请求 mtop接口 测试是否接口OK
     */
    public static void mtopDebug(String apinName) {

        // apinName must be non-null, because the first comparisons call equals on it. A name
        // matching none of the branches sends nothing.
        if (apinName.equals(new TrainingserviceGettrainingdetailbyidRequest().getAPI_NAME())) {
            TrainingserviceGettrainingdetailbyidRequest request = new TrainingserviceGettrainingdetailbyidRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).startRequest();

        } else if (apinName.equals(new FindtraininglistoffurturdaysRequest().getAPI_NAME())) {
            FindtraininglistoffurturdaysRequest request = new FindtraininglistoffurturdaysRequest();
            request.setDays(3L);
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).startRequest();

        } else if (apinName.equals(new FindrelationtraininglistbyoriginidRequest().getAPI_NAME())) {
            FindrelationtraininglistbyoriginidRequest request = new FindrelationtraininglistbyoriginidRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).startRequest();

        } else if (apinName.equals(new GetcoursedetailbyidRequest().API_NAME)) {
            GetcoursedetailbyidRequest request = new GetcoursedetailbyidRequest();
            request.courseId = 415L;
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.API_NAME)).startRequest();

        } else if (apinName.equals(new FindtraininglistbatchRequest().getAPI_NAME())) {
            FindtraininglistbatchRequest request = new FindtraininglistbatchRequest();
            request.setPageSize(3L);
            // This branch and the next call loadAssets with the API name instead of startRequest,
            // so they take the other data path KPRemoteBusiness offers.
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).loadAssets(request.getAPI_NAME());
        } else if (new FindpagedtraininglistbyproducttypeRequest().getAPI_NAME().equals(apinName)) {
            FindpagedtraininglistbyproducttypeRequest request = new FindpagedtraininglistbyproducttypeRequest();
            request.setPageNo(3L);
            request.setProductType(2L);
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).loadAssets(request.getAPI_NAME());
        } else if (new ApplytrainingRequest().getAPI_NAME().equals(apinName)) {
            ApplytrainingRequest request = new ApplytrainingRequest();
            request.setTrainingId(186L);
            KPRemoteBusiness.build(request).registeListener(new MtopDebugListener(request.getAPI_NAME())).startRequest();
        }
    }

    /**
     * 本地文件读取byte[] 解析为 Response 对象
     */
    public void debug01() {
        // The path is the folder "mtop" plus a file named after the API, joined with the platform
        // separator.
        byte[] data = AssetUtils.readAssets(AppConfig.getApplication(), "mtop" + File.separator + "mtop.kepler.trainingservice.findtraininglistoffurturdays");
        String result = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch block is not
            // reached in practice.
            result = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Strips every space, newline and carriage return, including any inside JSON string
        // values, before the text is turned back into UTF-8 bytes.
        result = result.replace(" ", "").replace("\n", "").replace("\r", "");
        byte[] fulldata = result.getBytes(Charset.forName("UTF-8"));
        // Wraps the bytes in an empty MtopResponse so they go through the same
        // MtopConvert.jsonToOutputDO path a network reply would use.
        MtopResponse response = new MtopResponse();
        response.setBytedata(fulldata);
        FindtraininglistoffurturdaysResponse mAssetsResponse = (FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), FindtraininglistoffurturdaysResponse.class);
        if (mAssetsResponse != null) {
            // The returned data is read but not kept; the call only shows whether parsing produced
            // a result.
            mAssetsResponse.getData();
        }
    }

    public void debug02() {
        FindtraininglistoffurturdaysRequest request = new FindtraininglistoffurturdaysRequest();
        request.setDays(3L);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Converts the raw reply bytes rather than using the already-parsed baseOutDo
                // argument.
                FindtraininglistoffurturdaysResponse mResponse = (FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindtraininglistoffurturdaysResponse.class);
                if (mResponse != null) {
                    if (mResponse.getData() != null) {
                        mResponse.getData();
                    }
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }
        }).loadAssets();
    }

    public void startUpdateVersion(){
        MtopClientMudpUpdateRequest request = new MtopClientMudpUpdateRequest();
        // The identifier, app version, API level, beta flag and network status are fixed sample
        // values, not read from the running app.
        request.setIdentifier("kepler4android");
        request.setAppVersion("1.0.0");
        request.setApiLevel(14L);
        request.setJoinBeta(true);
        request.setNetStatus(10L);
        
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                MtopClientMudpUpdateResponse mResponse = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopClientMudpUpdateResponse.class);
                if (mResponse != null) {
                    // As in debug02, the parsed data is only read, and both failure callbacks
                    // leave the result unhandled.
                    mResponse.getData();
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }
        }).startRequest();
    }
    public void debug() {
        debug02();
    }
}
