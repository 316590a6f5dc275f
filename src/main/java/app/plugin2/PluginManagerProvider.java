/*
 * Single accessor contract that returns the plugin manager as a
 * com.alibaba.android.split.manager.a_2.
 */
package app.plugin2;

public interface PluginManagerProvider {

    com.alibaba.android.split.manager.a_2 getPluginManager();

}
