package com.taobao.themis.inside.Initializer.kernel;

/**
 * TMSInitTaskExecutorType是任务执行的类型
 *
 */
public enum TMSInitTaskExecutorType {
    /**
     * 当前线程执行
     */
    SYNC,

    /**
     * 在  Idle 线程中执行
     */
    IDLE,

    /**
     * 在普通线程池里执行
     */
    NORMAL,

    /**
     * 在 IO 线程池里执行
     */
    IO,

    /**
     * 在网络线程池执行
     */
    NETWORK
}
