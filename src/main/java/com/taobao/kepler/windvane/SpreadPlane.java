/*
 * Exposes native actions to web pages in the app's WindVane container under the plugin name
 * SpreadPlane, once register() has run. execute() tests the action name against a fixed chain of
 * checks. Depending on the action, it changes the hosting H5Activity (title, close, full screen),
 * returns account details as JSON, passes share data to the share framework, plays a bundled sound
 * or opens a URL. The only state kept between calls is mSoundPool: each audio request replaces it
 * and onDestroy releases it. JSON parameters map onto the nested ShareParamObject and
 * AudioPlayParamObject classes.
 */
package com.taobao.kepler.windvane;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.AccountEntity;
import com.taobao.kepler.login.AccountManager;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.activity.H5Activity;
import navigation.UrlNavigator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SpreadPlane extends WVApiPlugin {
    public static final String API_SERVER_NAME = "SpreadPlane";
    private SoundPool mSoundPool;
    /**
     * Binds the name that pages use to this class, so none of these actions can be reached before
     * this call.
     */
    public static void register() {
        WVPluginManager.registerPlugin(API_SERVER_NAME, SpreadPlane.class);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {

        // The first four action names match ignoring case, while ClosePage and every kp action
        // below must match exactly.
        if ("JumpToDataDetail".equalsIgnoreCase(action)) {
            return true;

        }

        if ("TitleSet".equalsIgnoreCase(action)) {
            // The title is the raw params string, not parsed JSON. Hosts other than H5Activity
            // leave it unchanged.
            if (mContext != null && mContext instanceof H5Activity) {
                ((H5Activity) mContext).setTitle(params);
            }
            return true;
        }

        if ("JumpToAccountPage".equalsIgnoreCase(action)) {
            return true;
        }

        if ("JumpToHome".equalsIgnoreCase(action)) {
            return true;
        }

        if (TextUtils.equals("ClosePage", action)) {
            if (mContext != null && mContext instanceof H5Activity) {
                ((H5Activity) mContext).closePage();
            }
            return true;
        }//获取extmap

        if ("kpGetExtmap".equals(action)) {
            // Numbers and flags become text through string concatenation, so the callback receives
            // a flat JSON object whose four values are all strings.
            Map<String, String> map = new HashMap();
            AccountEntity accountEntity = AccountManager.getInstance().getActiveAccount();
            map.put("appVersion", "4.6.6");
            map.put("isSubAccount", accountEntity.getIsSubAccount()+"");
            map.put("shopGroup", accountEntity.getCurShopActionType()+"");
            map.put("custId", accountEntity.getCustId()+"");

            callback.success(JSON.toJSONString(map));
            return true;
        }

        //分享
        if ("kpShare".equals(action)) {
            ShareInfo info = new ShareInfo();
            ShareParamObject shareObject = JSON.parseObject(params, ShareParamObject.class);
            info.mContent = shareObject.content;
            info.mImageUrl = shareObject.imageUrl;
            info.mTitle = shareObject.title;
            info.mUrl = shareObject.linkUrl;
            // The thumbnail is always the app icon resource. The four text fields are copied as
            // the page sent them and are null if missing from the JSON.
            info.mThumbResId = R.drawable.icon;

            ShareFramework.getFramework((Activity)mContext).share(info);
            return true;
        }

        if ("kpAudioPlay".equals(action)) {
            if (mContext == null) {
                return true;
            }

            AudioPlayParamObject param = JSON.parseObject(params, AudioPlayParamObject.class);

            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);

            // Releasing the earlier pool before replacing it keeps at most one pool alive across
            // repeated play requests.
            if (mSoundPool != null) {
                mSoundPool.release();
            }
            SoundPool soundPool = builder.build();
            mSoundPool = soundPool;
            // Loading is asynchronous, so playback waits for the load-complete listener registered
            // next. soundID is captured there as the id that load returned.
            int soundID = soundPool.load(mContext, R.raw.shake, 1);

            soundPool.setOnLoadCompleteListener(((soundPool1, sampleId, status) ->
                    playSound(param, soundID, soundPool, soundPool1, sampleId, status)));

            return true;
        }

        if ("kpFullScreen".equals(action)) {
            if (mContext instanceof H5Activity) {
                ((H5Activity) mContext).enterFullScreenMode();
            }

            return true;
        }

        if ("kpExitFullScreen".equals(action)) {
            if (mContext instanceof H5Activity) {
                ((H5Activity) mContext).exitFullScreenMode();
            }
            return true;
        }

        if ("kpTargetOpenUrl".equals(action)) {
            if(mContext != null) {
                JSONObject paramsJson = (JSONObject)JSON.parse(params);
                String openUrl = paramsJson.getString("openUrl");
                if(!TextUtils.isEmpty(openUrl)) {
                    UrlNavigator.UnifiedNavigation(mContext, openUrl);
                }
            }
            return true;
        }

        // false reports that no branch handled the action.
        return false;
    }

    @Override
    public void onDestroy() {
        // Nulling the field after release keeps a later call from releasing the same pool twice.
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroy();
    }

    /**
     * Runs once the sample has loaded. It plays once when numberOfLoops is missing (loop 0), then
     * unloads the sample so the next request loads it fresh.
     */
    public static void playSound(AudioPlayParamObject param, int soundID, SoundPool soundPool, SoundPool soundPool1, int sampleId, int status) {
        // Volume defaults to full and is clamped into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        // The same value drives both the left and right channels.
        float volume = param.volume==null?1.0f:param.volume;
        if (volume < 0) volume = 0;
        if (volume > 1) volume = 1;
        //播放声音
        soundPool1.play(soundID, volume, volume, 1, param.numberOfLoops==null?0:param.numberOfLoops, 1.0f);
        //用完就丢
        soundPool.unload(soundID);
    }

    public static class ShareParamObject implements Serializable {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "content")
        public String content;
        @JSONField(name = "imageUrl")
        public String imageUrl;
        @JSONField(name = "linkUrl")
        public String linkUrl;

    }

    /**
     * Audio options sent by the page. Boxed types let a missing key stay null, so playSound can
     * apply its defaults.
     */
    public static class AudioPlayParamObject implements Serializable {
        @JSONField(name = "audioUrl")
        public String audioUrl;

        @JSONField(name = "numberOfLoops")
        public Integer numberOfLoops;

        @JSONField(name = "volume")
        public Float volume;
    }
}
