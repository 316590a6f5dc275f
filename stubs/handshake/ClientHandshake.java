// Stand-in for the socket library of the maker's mobile SDK (handshake.ClientHandshake): a WebSocket handshake message.
package handshake;

public interface ClientHandshake extends HandshakeData {
}
