/*
 * Declares the callbacks a WebSocket connection makes to its listener for handshakes, messages,
 * control frames, closing and errors. Each takes the WebSocket concerned as its first argument, so
 * one listener can serve several connections.
 */
package app.websocket;

import com.alipay.android.phone.mobilesdk.socketcraft.WebSocket;
import com.alipay.android.phone.mobilesdk.socketcraft.drafts.Draft;
import com.alipay.android.phone.mobilesdk.socketcraft.exceptions.InvalidHandshakeException;
import com.alipay.android.phone.mobilesdk.socketcraft.framing.Framedata;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import handshake.ClientHandshake;
import handshake.HandshakeData;
import handshake.ServerHandshake;
import handshake.ServerHandshakeBuilder;

/** Callbacks of one WebSocket connection: handshake, messages, frames and its closing. */
public interface WebSocketListener {
    /**
     * The only method here that declares a checked exception, InvalidHandshakeException, which
     * every caller must handle.
     */
    String getFlashPolicy(WebSocket socket) throws InvalidHandshakeException;

    InetSocketAddress getLocalSocketAddress(WebSocket socket);

    InetSocketAddress getRemoteSocketAddress(WebSocket socket);

    void onWebsocketClose(WebSocket socket, int code, String reason, boolean remote);

    void onWebsocketCloseInitiated(WebSocket socket, int code, String reason);

    void onWebsocketClosing(WebSocket socket, int code, String reason, boolean remote);

    void onWebsocketError(WebSocket socket, Exception exception);

    void onWebsocketHandshakeReceivedAsClient(WebSocket socket, ClientHandshake request, ServerHandshake response);

    /**
     * The server-side handshake callback returns a ServerHandshakeBuilder for the given draft and
     * client request; the client-side handshake callbacks return nothing.
     */
    ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket socket, Draft draft, ClientHandshake request);

    void onWebsocketHandshakeSentAsClient(WebSocket socket, ClientHandshake request);

    /**
     * Text and binary payloads arrive through two overloads told apart by the parameter type,
     * String or ByteBuffer.
     */
    void onWebsocketMessage(WebSocket socket, String message);

    void onWebsocketMessage(WebSocket socket, ByteBuffer message);

    void onWebsocketMessageFragment(WebSocket socket, Framedata framedata);

    void onWebsocketOpen(WebSocket socket, HandshakeData handshake);

    void onWebsocketPing(WebSocket socket, Framedata framedata);

    void onWebsocketPong(WebSocket socket, Framedata framedata);

    void onWriteDemand(WebSocket socket);
}
