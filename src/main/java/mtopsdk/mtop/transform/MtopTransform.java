package mtopsdk.mtop.transform;

import android.os.Handler;

import anetwork.channel.h;

import java.util.Map;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 数据打包和解包接口 所有执行数据打包和解包的处理器均需实现该接口 负责执行http请求打包，http返回解包
 */
public interface MtopTransform {
    /**
     * 同步处理方法
     */
    MtopResponse syncTransform(MtopProxy mtopProxy, Map<String, String> headerMap);

    /**
     * 将MtopProxy 转为网络请求对象
     */
    h convertNetworkRequest(MtopProxy mtopProxy, Map<String, String> headerMap);

    /**
     * 异步处理方法
     */
    ApiID asyncTransform(final MtopProxy mtopProxy, final Map<String, String> headerMap, final Handler callbackHandler);

}
