package com.alibaba.triver.tools.detector;

/**
 * The container reads its integration switches from the config centre, so orange must be set up
 * before the mini app starts; the check is OrangeInitDetector's.
 */
public class IntegrationConfigDetector extends OrangeInitDetector {

    @Override
    public Result getResult() {
        super.getResult();
        result.tag = "接入配置";
        return result;
    }
}
