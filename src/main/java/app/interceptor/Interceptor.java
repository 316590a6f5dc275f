/*
 * Contract for one check whose result says whether to intercept.
 */
package app.interceptor;

//拦截器执行
public interface Interceptor {
    public InterceptResult execute();
}
