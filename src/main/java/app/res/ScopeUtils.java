/*
 * Collects the scope names declared by an app, by its bundled plugins and by optional dynamic
 * plugins into a single set. It also hands out increasing integer render IDs from one shared
 * counter.
 */
package app.res;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ScopeUtils {
    /**
     * This counter is public and shared by all callers, so any code can change it. It starts at 1,
     * so the first createRenderId call returns 2.
     */
    public static AtomicInteger renderIdCounter = new AtomicInteger(1);
    
    /**
     * 获取所有权限范围
     * @param appModel 应用模型
     * @param dynamicPluginInfo 动态插件信息
     * @return 权限范围集合
     */
    public static Set<String> getAllScopes(AppModel appModel, DynamicPluginInfo dynamicPluginInfo) {
        // Because this is a HashSet, a scope declared by both the app and a plugin appears only
        // once, and the iteration order is unspecified. Each call builds a new set, which is empty
        // when no source declares any scopes.
        Set<String> scopeSet = new HashSet<String>();
        
        // 处理appModel中的权限
        PermissionModel permissionModel = appModel.getPermissionModel();
        // appModel is dereferenced without a null check and must be non-null, while
        // dynamicPluginInfo may be null.
        if (permissionModel != null) {
            JSONObject scopes = permissionModel.getNativeApiScopeConfig();
            if (scopes != null) {
                scopeSet.addAll(scopes.keySet());
            }
        }
        
        // 处理appModel中插件的权限
        if (appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null) {
            for (PluginModel pluginModel : appModel.getAppInfoModel().getPlugins()) {
                if (pluginModel != null) {
                    // Null plugin entries are skipped, as are plugins whose permission yields no
                    // model or no scope config. Only the keys of each config are collected.
                    PermissionModel pluginPermission = PermissionModel.generateFromJSON(pluginModel.getPermission());
                    if (pluginPermission != null) {
                        JSONObject scopes = pluginPermission.getNativeApiScopeConfig();
                        if (scopes != null) {
                            scopeSet.addAll(scopes.keySet());
                        }
                    }
                }
            }
        }
        
        // 处理动态插件信息中的权限
        if (dynamicPluginInfo != null && dynamicPluginInfo.getPluginModels() != null) {
            for (PluginModel pluginModel : dynamicPluginInfo.getPluginModels()) {
                if (pluginModel != null) {
                    PermissionModel pluginPermission = PermissionModel.generateFromJSON(pluginModel.getPermission());
                    if (pluginPermission != null) {
                        JSONObject scopes = pluginPermission.getNativeApiScopeConfig();
                        if (scopes != null) {
                            scopeSet.addAll(scopes.keySet());
                        }
                    }
                }
            }
        }
        
        return scopeSet;
    }
    
    /**
     * 创建渲染ID
     * @return 渲染ID
     */
    public static int createRenderId() {
        // addAndGet is atomic, so concurrent callers each get a distinct value. After
        // Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
        return renderIdCounter.addAndGet(1);
    }
}
