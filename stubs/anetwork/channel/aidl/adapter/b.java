// Stand-in for the network SDK's network contract (obfuscated anetwork.channel.aidl.adapter.b): sends a
// request and waits for its answer.
package anetwork.channel.aidl.adapter;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.h;

public interface b {
    NetworkResponse syncSend(h request, Object context);
}
