/*
 * Holds the process-wide image Config and two flags, artwork and mixture mode, in a holder-class
 * singleton reached through instance(). getConfig falls back to a default-built Config when none
 * has been set.
 */
package app.image2;

import com.taobao.android.pissarro.external.Config;

import image.ImageLoader2;

public class ImageConfigManager {
    public static final String TAG = "c";

    public Config config;
    public boolean artwork = false;
    public boolean mixtureMode = false;

    public ImageConfigManager setConfig(Config config) {
        this.config = config;
        // This line can only turn artwork on. A null config or another mode keeps the previous
        // value until setArtwork(false) is called.
        if(config != null && config.getDefinitionMode() == 1) {
            this.artwork = true;
        }
        return this;
    }

    public Config getConfig() {
        if (config == null) {
            // The default is stored in the field, so later calls return the same Config until
            // setConfig replaces it.
            config = new Config.Builder().build();
        }
        return config;
    }

    public static ImageLoader2 getImageLoader() {
        return ImageLoader2.INSTANCE;
    }

    /**
     * 图片是否为原画
     */
    public boolean isArtwork(){
        return artwork;
    }

    /**
     * 画图编辑是否需要混合模式
     */
    public boolean isMixtureMode() {
        return mixtureMode;
    }

    public void setArtwork(boolean artwork){
        this.artwork = artwork;
    }


    public void setMixtureMode(boolean mixtureMode) {
        this.mixtureMode = mixtureMode;
    }


    public static class InstanceHolder{
        /**
         * The JVM initializes this holder class once, on first access, and does it thread-safely.
         * That gives the singleton lazy creation without locking.
         */
        public static ImageConfigManager sInstance = new ImageConfigManager();
    }

    public static ImageConfigManager instance(){
        return InstanceHolder.sInstance;
    }

    public ImageConfigManager(){}
}
