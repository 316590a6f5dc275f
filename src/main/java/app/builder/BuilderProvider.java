package app.builder;

import android.content.Context;

/**
 * 为了方便管理各个子Builder以及在它们之间传递对象，需要构造此接口，来将各个部分串联起来
 */
public interface BuilderProvider {
    /**
     * 添加应用上下文，来完成一些设备资源的获取
     *
     * @return ApplicationContext
     */
    Context applicationContext();

    /**
     * 供{@link SchedulerBuilder}管理异步调度Scheduler使用
     *
     * @return {@link SchedulerBuilder}
     */
    SchedulerBuilder schedulerBuilder();

    /**
     * 供{@link MemCacheBuilder}来管理内存缓存使用
     *
     * @return {@link MemCacheBuilder}
     */
    MemCacheBuilder memCacheBuilder();

    /**
     * 供{@link HttpLoaderBuilder}加载网络图片使用
     *
     * @return {@link HttpLoaderBuilder}
     */
    HttpLoaderBuilder httpLoaderBuilder();

    /**
     * 供{@link FileLoaderBuilder}加载文件使用
     *
     * @return {@link FileLoaderBuilder}
     */
    FileLoaderBuilder fileLoaderBuilder();

    /**
     * 供{@link DiskCacheBuilder}管理磁盘缓存使用
     *
     * @return {@link DiskCacheBuilder}
     */
    DiskCacheBuilder diskCacheKVBuilder();

    /**
     * 供{@link DiskCacheStoreBuilder}管理磁盘缓存使用
     *
     * @return {@link DiskCacheStoreBuilder}
     */
    DiskCacheStoreBuilder diskCacheBuilder();

    /**
     * 是否开启Generic泛型校验
     *
     * @return 是否进行泛型安全校验
     */
    boolean isGenericTypeCheckEnabled();
}
