/*
 * Holds one interceptor answer; true in intercept makes InterceptorManager's checks report not
 * complete.
 */
package app.interceptor;

public class InterceptResult {
    public boolean intercept;
    public InterceptResult(boolean interceptVal){
        intercept = interceptVal;
    }
}
