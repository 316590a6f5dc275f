/*
 * Looks up resource strings through the application, a given context, or a page's activity.
 */
package app.utils;

import android.content.Context;

import appinfo.ApplicationHolder;

/**
 * Texts of the mini-app container's resources, read through the application or a given context.
 */
public class ScopeResources {

    public static String getString(int resId) {
        return ApplicationHolder.getApplication().getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * When the page, its context or its activity is null, the string comes from the application
     * instead.
     */
    public static String getString(com.alibaba.ariver.app.api.Page page, int resId) {
        if (page != null && page.getPageContext() != null && page.getPageContext().getActivity() != null) {
            return page.getPageContext().getActivity().getString(resId);
        }
        return getString(resId);
    }
}
