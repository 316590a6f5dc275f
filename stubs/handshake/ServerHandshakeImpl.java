// Stand-in for the socket library of the maker's mobile SDK (handshake.ServerHandshakeImpl): the server's answer to a handshake,
// filled in by the connection.
package handshake;

public class ServerHandshakeImpl implements ServerHandshakeBuilder {
}
