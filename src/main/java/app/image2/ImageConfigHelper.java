/*
 * Turns DrabelorParams into an image editing Config and stores it in the shared
 * ImageConfigManager. Null params are ignored, and so is the pissarro scene.
 */
package app.image2;

import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.external.Config;

/**
 * Builds the shared image Config from DrabelorParams.
 */
public class ImageConfigHelper {

    public static void Config(DrabelorParams params) {
        if (params == null) {
            return;
        }

        // For the pissarro scene the shared config is left as it is. Any other scene, including a
        // null bizScene, gets a new config.
        if (!TextUtils.equals(params.bizScene, "pissarro")) {
            Config.Builder builder = new Config.Builder();
            // The cut flag feeds both setEnableClip and setEnableCut. Posture is always off and
            // stickers are capped at 6.
            builder.setEnableClip(params.enableImageCut)
                .setEnableFilter(params.enableImageFilter)
                .setEnableGraffiti(params.enableImageDraw)
                .setEnableMosaic(params.enableImageMasonic)
                .setEnableSticker(params.enableImageSticker)
                .setEnablePosture(false)
                .setEnableEdit(params.enableImageEdit)
                .setEnableCut(params.enableImageCut)
                .setMaxSelectCount(params.photoMax)
                .setMinSelectCount(params.photoMin)
                .setBizScene(params.bizScene)
                .setBizLine(params.bizLine)
                .setMaxStickerCount(6);

            Config config = builder.build();
            // setConfig also turns the artwork flag on when the config's definition mode is 1.
            ImageConfigManager.instance().setConfig(config);
        }
    }

}
