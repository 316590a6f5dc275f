/*
 * Contract for injecting values into a target object passed as Object.
 */
package app.router;

public interface Injector {
    void inject(Object thiz);
}
