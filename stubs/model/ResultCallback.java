// Stand-in for the map component's result callback (obfuscated model.ResultCallback).
package model;

public interface ResultCallback<T> {
    void callback(T result);
}
