// Stand-in for the image-picker SDK's network loader hook (network.NetworkLoader): the service the host
// app hands to ServiceConfig; no caller calls a member.
package network;

public interface NetworkLoader {
}
