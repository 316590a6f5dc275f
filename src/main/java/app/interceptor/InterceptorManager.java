/*
 * Keeps one shared registry of interceptors in three lists chosen by a type string, and asks the
 * video or picture list whether a step may complete. Callers reach the registry through instance()
 * and add or remove interceptors there. Each check runs the listed interceptors in registration
 * order until one intercepts.
 */
package app.interceptor;

import java.util.ArrayList;
import java.util.List;

//拦截器管理类
public class InterceptorManager {
    /**
     * Filled by resister and read in insertion order by the checks below.
     */
    public List<Interceptor> interceptorVideoList = new ArrayList<>();
    public List<Interceptor> interceptorPicList = new ArrayList<>();
    public List<Interceptor> interceptorCloseList = new ArrayList<>();
    /**
     * Type keys that resister compares with equals to pick a list.
     */
    public static String INTERCEPTER_VIDEO = "intercepter_video";
    public static String INTERCEPTER_PIC = "intercepter_pic";
    public static String INTERCEPTER_CLOSE = "intercepter_close";

    /**
     * Returns false at the first picture interceptor whose result intercepts, so later ones are
     * not executed; an empty list gives true.
     */
    public boolean checkPicComplate() {
        for (Interceptor interceptor : interceptorPicList) {
            if (interceptor.execute().intercept == true) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule over the video list: results false, true, x stop at the second interceptor and
     * return false without running the third.
     */
    public boolean checkVideoComplate() {
        for (Interceptor interceptor : interceptorVideoList) {
            if (interceptor.execute().intercept == true) {
                return false;
            }
        }
        return true;
    }

    public static InterceptorManager instance() {
        return InterceptorManagerHolder.sInstance;
    }

    /**
     * Adds to the list whose key equals the type; an unknown type adds nothing, a null type throws
     * NullPointerException, and registering twice keeps two entries.
     */
    public void resister(String intercepter_type, Interceptor interceptor) {
        if (interceptor == null) return;
        if (intercepter_type.equals(INTERCEPTER_VIDEO)) {
            interceptorVideoList.add(interceptor);
        }
        if (intercepter_type.equals(INTERCEPTER_PIC)) {
            interceptorPicList.add(interceptor);
        }
        if (intercepter_type.equals(INTERCEPTER_CLOSE)) {
            interceptorCloseList.add(interceptor);
        }
    }

    /**
     * Checks all three lists; List.remove drops only the first equal entry, so an interceptor
     * registered twice stays in its list once.
     */
    public void unResister(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        //分别判断再移除
        if (interceptorVideoList.contains(interceptor)) {
            interceptorVideoList.remove(interceptor);
        }
        if (interceptorPicList.contains(interceptor)) {
            interceptorPicList.remove(interceptor);
        }
        if(interceptorCloseList.contains(interceptor)){
            interceptorCloseList.remove(interceptor);
        }
    }

    /**
     * sInstance is built when this holder class is initialized, which instance() triggers on first
     * use.
     */
    public static class InterceptorManagerHolder {
        public static InterceptorManager sInstance = new InterceptorManager();
    }


}
