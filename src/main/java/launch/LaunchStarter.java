package launch;

/**
 * 按流程启动方法
 */
public interface LaunchStarter {

    /**
     * start launch to app
     */
    void start(LaunchListener listener);


}
