// Stand-in for the network SDK's request callback (anetwork.channel.interceptor.Callback).
package anetwork.channel.interceptor;

public interface Callback {
    void onFinish(int statusCode, byte[] data);
}
