// Stand-in for the network SDK's request-body handler contract (obfuscated anetwork.channel.b_2).
package anetwork.channel;

public interface b_2 {
}
