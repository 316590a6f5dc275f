/*
 * Music category request extending d_2 that stores the given scene and mode in the inherited
 * fields b and c.
 */
package app.music2;

import com.taobao.taopai.material.request.base.d_2;

import java.util.List;

import app.config.BizSceneConfig;

public
class MusicCategoryRequest extends d_2 {

    /**
     * Defaults to true; only the scene-taking constructor can clear it, and only when the
     * configured list is non-null and contains the scene.
     */
    public boolean onlyCategory = true;

    public
    MusicCategoryRequest(int bussinessMode) {
        c = bussinessMode;
    }

    public
    MusicCategoryRequest(String bizScene, int bussinessMode) {
        b = bizScene;
        c = bussinessMode;
        // Categories only, unless the scene is enabled for music recommendations
        List< String > enableRecommendCategoryScene = BizSceneConfig.getEnableCydaTorCategoryBizSceneList();
        if (enableRecommendCategoryScene != null) {
            onlyCategory = !enableRecommendCategoryScene.contains(bizScene);
        }
    }

    public
    MusicCategoryRequest() {
        super();
    }

}
