/*
 * Process-wide holder for four service objects: a network loader, image loader, downloader and
 * statistic. A single shared instance is reached through instance(). Setters return that same
 * object so registrations can be chained, and getters return whatever was last set, or null before
 * any set.
 */
package imagepicker;

import network.NetworkLoader;
import com.uc.apollo.Statistic;
import download2.Downloader;
import image.ImageLoader2;

public class ServiceConfig {

    public NetworkLoader networkLoader;
    public ImageLoader2 imageLoader;
    public Downloader downloader;
    public Statistic statistic;

    /**
     * The JVM creates sInstance when InstanceHolder is first initialized, on the first instance()
     * call or direct access, without explicit locking.
     */
    public static class InstanceHolder {
        public static ServiceConfig sInstance = new ServiceConfig();
    }

    public static ServiceConfig instance() {
        return InstanceHolder.sInstance;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public NetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public ServiceConfig setDownloader(Downloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public ServiceConfig setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ServiceConfig setNetworkLoader(NetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
        return this;
    }

    public ServiceConfig setStatistic(Statistic statistic) {
        this.statistic = statistic;
        return this;
    }
}
