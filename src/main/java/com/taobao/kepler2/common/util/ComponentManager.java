/*
 * Switches this app's own components on and off through PackageManager.
 * disablePrivacyRiskComponents walks a fixed list of four class names and passes each one to
 * disableComponent. enableComponent reverses one entry, and isComponentDisabled reports its
 * current state. Both setters read the current setting before writing. Every PackageManager error
 * is swallowed, so an unknown class name leaves everything unchanged.
 */
package com.taobao.kepler2.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 组件管理工具类，负责禁用/启用隐私风险组件
 */
public class ComponentManager {

    /**
     * 禁用存在隐私风险的组件
     */
    public static void disablePrivacyRiskComponents(Context context) {
        // 需要禁用的隐私风险组件列表
        String[] privacyComponents = {
            "com.taobao.agoo.SystemReceiver",
            "com.taobao.agoo.AgooCommondReceiver",
            "com.taobao.accs.EventReceiver",
            "com.taobao.orange.receiver.OrangeReceiver"
        };
        
        // This catch is a second guard, since disableComponent already catches everything itself;
        // one failing name never stops the rest of the list.
        for (String componentName : privacyComponents) {
            try {
                disableComponent(context, componentName);
            } catch (Exception e) {
                // 组件不存在或已被处理，忽略异常
            }
        }
        
    }
    
    /**
     * 禁用指定组件
     */
    public static void disableComponent(Context context, String componentName) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(context, componentName);
            
            // 检查当前状态，避免重复操作
            int currentState = pm.getComponentEnabledSetting(component);
            // Writes only when the state is not already DISABLED, so repeated calls do nothing.
            // DONT_KILL_APP keeps the running process alive after the change.
            if (currentState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                );
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 启用指定组件
     */
    public static void enableComponent(Context context, String componentName) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(context, componentName);
            
            // 检查当前状态
            int currentState = pm.getComponentEnabledSetting(component);
            // Restores COMPONENT_ENABLED_STATE_DEFAULT, meaning whatever the manifest declares,
            // rather than forcing the component on. Components that are enabled or already at
            // default are left alone.
            if (currentState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP
                );
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 检查组件是否已被禁用
     */
    public static boolean isComponentDisabled(Context context, String componentName) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(context, componentName);
            int state = pm.getComponentEnabledSetting(component);
            // Only an explicit DISABLED setting counts. The DEFAULT state returns false, and so
            // does any error.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (Exception e) {
            return false;
        }
    }
}
