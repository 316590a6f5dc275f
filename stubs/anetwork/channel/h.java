// Stand-in for the network SDK's request contract (obfuscated anetwork.channel.h): the URL and method sent.
package anetwork.channel;

public interface h {
    String getUrlString();

    String getMethod();

    void setMethod(String method);
}
