package app.resource;

import java.util.Map;

/**
 * Switches are looked up by section plus switch key; getConfigs takes only the switch key and
 * returns every entry stored under it.
 */
public interface ConfigSource {
    /**
     * 是否允许本地开关生效
     *
     * @param section 需要判断开关的功能名
     * @return true:允许使用本地开关；false:不允许使用本地开关
     */
    public boolean checkMode(String section);


    /**
     * 从配置中心获取开关结果
     *
     * @param section      模块key
     * @param key          开关key
     * @param defaultValue 默认值
     * @return 开关结果
     */
    public String getConfig(String section, String key, String defaultValue);


    /**
     * @param key 开关key
     * @return 该key下的全部配置
     */
    public Map<String, String> getConfigs(String key);

}
