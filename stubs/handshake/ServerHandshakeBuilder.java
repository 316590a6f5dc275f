// Stand-in for the socket library of the maker's mobile SDK (handshake.ServerHandshakeBuilder): a WebSocket handshake message.
package handshake;

public interface ServerHandshakeBuilder extends ServerHandshake {
}
