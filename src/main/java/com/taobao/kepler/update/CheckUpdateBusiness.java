/*
 * Checks whether a newer app version is available and announces it with a local broadcast carrying
 * the version, description and package URL. check() either sends a fresh remote request or, when
 * the cached answer is recent enough, replays the cached response bytes. Both paths end in
 * MtopUpdateCheckListener.onSuccess, so parsing, version comparison, caching and the broadcast
 * live in one place. The static updateRequest is shared across calls. The cache file and check
 * time written in onSuccess decide which path the next check() takes.
 */
package com.taobao.kepler.update;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.AppPreferences;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponseData;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.FileUtils2;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.File;

import appinfo.AppConfig;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class CheckUpdateBusiness {

    public static final String TAG = CheckUpdateBusiness.class.getSimpleName();

    public static final String HAS_UPDATE_STRING = "com.taobao.kepler.update.HAS_UPDATE";

    /**
     * Holds the request started by the most recent remote check; it stays null until the first one
     * and is replaced by each later remote check.
     */
    public static KPRemoteBusiness updateRequest;

    public static void check() {
        // Cancels an earlier request that has not been cancelled yet before starting over.
        if(updateRequest != null && !updateRequest.isTaskCanceled()) {
            updateRequest.cancelRequest();
        }

        // Only goes to the network when more than a day has passed since the last recorded check
        // or the cache file is missing.
        if(UpdateActionHelper.isMtopUpdateReq()) {
            updateRequest = KPRemoteBusiness.build(UpdateActionHelper.getMudpUpdateReq())
                    .registeListener(new MtopUpdateCheckListener());
            updateRequest.startRequest();
        }else {
            //如果不需要请求新版本，则去读取缓存中的更新可用信息然后发广播通知
            MtopResponse mtopResponse = new MtopResponse();
            mtopResponse.setBytedata(FileUtils2.getData(UpdateCacheUtils.getMtopCacheDir(AppConfig.getApplication())+ File.separator+"mtop_update"));
            MtopUpdateCheckListener listener = new MtopUpdateCheckListener();
            // Feeds the cached bytes through the same success path with request type 0 and no
            // output object, so a cached newer version still triggers the broadcast; once it is no
            // longer newer than the installed version, nothing is sent.
            listener.onSuccess(0, mtopResponse, null, null);
        }

    }

    public static String getTag() {
        return CheckUpdateBusiness.TAG;
    }


    public static class MtopUpdateCheckListener implements IRemoteBaseListener {

        private MtopUpdateCheckListener() {
        }

        @Override
        public void onSuccess(int reqType, MtopResponse mtopResponse, BaseOutDo outDo, Object o) {
            // Parses the raw response bytes itself and ignores outDo, which is why the cache
            // replay can pass null for it; a null parse result ends handling with no broadcast.
            MtopClientMudpUpdateResponse resp = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopClientMudpUpdateResponse.class);
            if (resp != null) {
                getTag();
                FileUtils2.toJson(mtopResponse.getBytedata());
                MtopClientMudpUpdateResponseData data = resp.getData();
                if (data != null && data.main != null
                    && !TextUtils.isEmpty(data.main.version)
                    && UpdateActionHelper.compareVersion(AppProcessUtils.trimAppVersion(), data.main.version) < 0) {

                    //只有四段式的完整版本号才记录检查时间并缓存响应
                    int count = FileUtils2.countChar(data.main.version,'.');
                    if(count == 3) {
                        AppPreferences.setUpdateVersionTime(System.currentTimeMillis() / 1000);
                        FileUtils2.saveData(mtopResponse.getBytedata(),UpdateCacheUtils.getMtopCacheDir(AppConfig.getApplication()),"mtop_update");
                    }

                    // Receivers registered through UpdateActionHelper get this action with the
                    // extras version, desc and url.
                    Intent intent = new Intent(HAS_UPDATE_STRING);
                    intent.putExtra("version", data.main.version);
                    intent.putExtra("desc", data.main.info);
                    intent.putExtra("url", data.main.packageUrl);
                    LocalBroadcastManager.getInstance(AppConfig.getApplication()).sendBroadcast(intent);
                }
            }
        }

        /**
         * A failed or system-error request sends no broadcast and leaves the cache and check time
         * untouched.
         */
        @Override
        public void onError(int reqType, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSystemError(int reqType, MtopResponse mtopResponse, Object o) {
        }
    }
}
