/*
 * Declares one method that maps a URL string to a string and may throw any exception.
 */
package app.proxy;

public interface ProxyRecoverer {
    String recoverProxy(String originalUrl) throws Exception;
}
