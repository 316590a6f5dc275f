// Stand-in for the backend SDK's request-body handler (mtopsdk.mtop.network.DefaultBodyHandlerImpl): the
// body bytes to send.
package mtopsdk.mtop.network;

import anetwork.channel.b_2;

public class DefaultBodyHandlerImpl implements b_2 {
    private final byte[] data;

    public DefaultBodyHandlerImpl(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
