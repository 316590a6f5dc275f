// Stand-in for the socket library of the maker's mobile SDK (handshake.HandshakeData): a WebSocket handshake message.
package handshake;

public interface HandshakeData {
}
