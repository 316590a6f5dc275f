// Stand-in for the socket library of the maker's mobile SDK (handshake.ServerHandshake): a WebSocket handshake message.
package handshake;

public interface ServerHandshake extends HandshakeData {
}
