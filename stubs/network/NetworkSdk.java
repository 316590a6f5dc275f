// Stand-in for the network SDK's marker class (obfuscated network.NetworkSdk): its static field is read
// only to see that the SDK is bundled.
package network;

public class NetworkSdk {
    public static int probeValue;
}
