/*
 * Handles JavaScript bridge calls from H5 pages under the plugin name SpreadPlane once register
 * has run. execute dispatches on the action string: it sets titles, closes pages, toggles full
 * screen, opens URLs, returns account fields as JSON, shares content and plays a bundled sound.
 * Parameters arrive as a JSON string and are parsed with fastjson into ShareParamObject or
 * AudioPlayParamObject. Every listed action returns true, even the three Jump actions that do
 * nothing, while unknown actions return false.
 */
package com.taobao.kepler.ui.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.activity.H5EditActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 * 营销计划H5能力扩展
 */
public class SpreadPlane extends WVApiPlugin {
    public static final String API_SERVER_NAME = "SpreadPlane";

    public static void register() {
        Exist.b(Exist.a()?1:0);
        WVPluginManager.registerPlugin(API_SERVER_NAME, SpreadPlane.class);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        Exist.b(Exist.a()?1:0);
        // The first four actions match ignoring case. ClosePage and the kp actions must match
        // exactly.
        if ("JumpToDataDetail".equalsIgnoreCase(action)) {
            return true;
        }else if ("TitleSet".equalsIgnoreCase(action)){
            // The raw params string becomes the title unparsed. Nothing happens unless the context
            // is one of the two H5 activity types.
            if(mContext != null){
                if(mContext instanceof H5Activity){
                    ((H5Activity) mContext).setTitle(params);
                }else if(mContext instanceof H5EditActivity){
                    ((H5EditActivity)mContext).setTitle(params);
                }
            }
            return true;

        }
        else if ("JumpToAccountPage".equalsIgnoreCase(action)) {
            return true;
        }
        else if ("JumpToHome".equalsIgnoreCase(action)) {
            return true;
        }
        else if (TextUtils.equals("ClosePage", action)) {
            if(mContext != null){
                // H5EditActivity is checked first, and only it receives the params string when
                // closing.
                if(mContext instanceof H5EditActivity){
                    ((H5EditActivity) mContext).closePage(params);
                }else if(mContext instanceof H5Activity){
                    ((H5Activity) mContext).closePage();
                }
            }
            return true;
        }
        else if("kpGetExtmap".equals(action)){
            // Gathers the active account's sub-account flag, shop type and customer id, plus a
            // fixed app version, as strings. The page receives them as one JSON object.
            Map<String,String> data = new HashMap<>();
            Account account = AccountManager.getInstance().getActiveAccount();
            //客户端版本号
            data.put("appVersion", "1.5.0");
            //是否子账号
            data.put("isSubAccount",""+account.getIsSubAccount());
            //商家类型
            data.put("shopGroup",""+account.getCurShopActionType());
            //用户id
            data.put("custId",""+account.getCustId());
            callback.success(JSON.toJSONString(data)) ;
            return true;
        }else if("kpShare".equals(action)){
            ShareInfo shareInfo = new ShareInfo();
            // The params JSON maps onto ShareParamObject by key name, and the app icon serves as
            // the thumbnail.
            ShareParamObject object = JSON.parseObject(params,ShareParamObject.class);
            shareInfo.mContent = object.content;
            shareInfo.mImageUrl = object.imageUrl;
            shareInfo.mTitle = object.title;
            shareInfo.mUrl = object.linkUrl;
            shareInfo.mThumbResId = R.drawable.icon;
            ShareFramework.getFramework((Activity) mContext).share(shareInfo);
            return true;
        }
        else if("kpAudioPlay".equals(action)){
            // Without a context no sound can be loaded, so the call reports handled and does
            // nothing.
            if(mContext == null){
                return true;
            }
            AudioPlayParamObject object = JSON.parseObject(params,AudioPlayParamObject.class);
            SoundPool soundPool;
            // One stream suffices for the single sound. API 21 and later use the Builder, and
            // older versions use the constructor on the music stream.
            int maxStream = 1;
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder spb = new SoundPool.Builder();
                spb.setMaxStreams(maxStream);
                soundPool = spb.build();
            } else {
                soundPool = new SoundPool(maxStream, AudioManager.STREAM_MUSIC, 0);
            }
            // Loading is asynchronous, so playback is left to the completion listener. It receives
            // the parsed parameters, the returned sound id and the pool to unload from.
            int music = soundPool.load(mContext, R.raw.shake, 1);
            soundPool.setOnLoadCompleteListener(AudioLoadCompleteListener.create(object, music, soundPool));

            return true;
        }else if ("kpFullScreen".equals(action)){
            //进入全屏
            if(mContext instanceof H5Activity){
                ((H5Activity)mContext).enterFullScreenMode();
            }
            return true;
        }else if("kpExitFullScreen".equals(action)){
            //退出全屏
            if(mContext instanceof H5Activity){
                ((H5Activity)mContext).exitFullScreenMode();
            }
            return true;
        }else if("kpTargetOpenUrl".equals(action)){
            if(mContext != null){
                // openUrl is read from the params object. An empty or missing value is ignored,
                // and any other URL goes to the default URI handler.
                JSONObject jsonObject = (JSONObject)JSON.parse(params);
                String url = jsonObject.getString("openUrl");
                if(!TextUtils.isEmpty(url))
                    UriProcessor.getProcessor().invokeUriWithDefaultHandler(mContext,  url);
            }
            return true;
        }
        return false;
    }

    /**
     * Share fields from the page, each bound to the JSON key of the same name.
     */
    public static class ShareParamObject implements Serializable{
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "content")
        public  String content;
        @JSONField(name = "imageUrl")
        public  String imageUrl;
        @JSONField(name = "linkUrl")
        public  String linkUrl;
    }

    /**
     * volume and numberOfLoops are boxed, so a missing key stays null and takes the listener's
     * defaults of 1 and 0.
     */
    public static class AudioPlayParamObject implements Serializable{
        @JSONField(name = "volume")
        public Float volume;
        @JSONField(name = "numberOfLoops")
        public Integer numberOfLoops;
        @JSONField(name = "audioUrl")
        public String  audioUrl;
    }
}
