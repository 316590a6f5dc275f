package app.config3;

import com.taobao.orange.OrangeConfig;

public class DrabelorSwitch {

    /**
     * 渲染时是否处理音量
     *
     * @return true:启用渲染音量控制;false:禁止渲染音量控制
     */
    public static boolean isOpenRenderSoundVolume() {
        // Uses the same namespace and key as DrabelorConfig.isOpenRenderSoundVolume, so the two
        // always agree.
        return getBoolean("render_sound_volume", true);
    }

    /**
     * 道具录制时是否开启录音
     *
     * @return true: 特效播放声音可以采集到;false:特效播放声音不可以采集到
     */
    public static boolean isOpenStickerSoundRecord() {
        return getBoolean("sticker_record_sound", true);
    }

    /**
     * 是否使用新版素材中心接口
     *
     * @return true 使用，false 不使用
     */
    public static boolean isUseMaterialNewRequest() {
        return getBoolean("material_upgrade", true);
    }

    public static boolean getBoolean(String configKey, boolean defaultValue) {
        return getOrangeBoolean(OrangeConfig.getInstance(), configKey, defaultValue);
    }

    /**
     * Reads the "drabelor" namespace. A null result falls back to def. Any text other than "true",
     * in any case, parses to false, not to def.
     */
    public static boolean getOrangeBoolean(OrangeConfig config, String key, boolean def) {
        String value = config.getConfig("drabelor", key, def ? "true" : "false");
        if (value == null) {
            return def;
        } else {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                return def;
            }
        }
    }
}
