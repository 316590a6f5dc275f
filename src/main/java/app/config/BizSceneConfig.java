package app.config;

import java.util.List;

import app.common.DrabelorConfig;

/** Business scenes configured for the recommended-category music request. */
public final class BizSceneConfig {
    private BizSceneConfig() {
    }

    public static List<String> getEnableCydaTorCategoryBizSceneList() {
        return DrabelorConfig.parseStringList(DrabelorConfig.getStringConfig("enable_recommend_category_bizscene_list", ""));
    }
}
