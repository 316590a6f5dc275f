/*
 * Gives WebSocketListener implementations default behavior. Handshake, fragment and pong callbacks
 * do nothing, and a server-side handshake returns a new ServerHandshakeImpl. Pings are answered
 * with pongs, and a flash policy is built from the socket's local port. Open, message, close,
 * error, address and write-demand callbacks stay abstract for subclasses.
 */
package app.websocket;

import com.alipay.android.phone.mobilesdk.socketcraft.WebSocket;
import com.alipay.android.phone.mobilesdk.socketcraft.drafts.Draft;
import com.alipay.android.phone.mobilesdk.socketcraft.exceptions.InvalidHandshakeException;
import com.alipay.android.phone.mobilesdk.socketcraft.framing.Framedata;
import com.alipay.android.phone.mobilesdk.socketcraft.framing.d_2;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import handshake.ClientHandshake;
import handshake.HandshakeData;
import handshake.ServerHandshake;
import handshake.ServerHandshakeBuilder;
import handshake.ServerHandshakeImpl;

public abstract class WebSocketAdapter implements WebSocketListener
{
  // Flash policy that allows any domain to connect to the socket's local port.
  @Override
  public String getFlashPolicy(WebSocket socket)
    throws InvalidHandshakeException
  {
    InetSocketAddress localAddress = socket.getLocalSocketAddress();
    if (localAddress == null) {
      // An unbound socket has no port to advertise, so the policy request fails as an invalid
      // handshake.
      throw new InvalidHandshakeException("socket not bound");
    }
    // 90 is only the buffer's initial capacity, and a trailing NUL character ends the policy; e.g.
    // port 8080 gives to-ports="8080".
    return new StringBuffer(90).append("<cross-domain-policy><allow-access-from domain=\"*\" to-ports=\"").append(localAddress.getPort()).append("\" /></cross-domain-policy>\000").toString();
  }
  
  @Override
  public abstract InetSocketAddress getLocalSocketAddress(WebSocket socket);
  
  @Override
  public abstract InetSocketAddress getRemoteSocketAddress(WebSocket socket);
  
  @Override
  public abstract void onWebsocketClose(WebSocket socket, int code, String reason, boolean remote);
  
  @Override
  public abstract void onWebsocketCloseInitiated(WebSocket socket, int code, String reason);
  
  @Override
  public abstract void onWebsocketClosing(WebSocket socket, int code, String reason, boolean remote);
  
  @Override
  public abstract void onWebsocketError(WebSocket socket, Exception exception);
  
  /**
   * Client-side handshake callbacks are no-ops by default.
   */
  @Override
  public void onWebsocketHandshakeReceivedAsClient(WebSocket socket, ClientHandshake request, ServerHandshake response) {}
  
  @Override
  public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket socket, Draft draft, ClientHandshake request)
  {
    // Returns a new builder on each call and ignores the draft and the request.
    return new ServerHandshakeImpl();
  }
  
  @Override
  public void onWebsocketHandshakeSentAsClient(WebSocket socket, ClientHandshake request) {}
  
  @Override
  public abstract void onWebsocketMessage(WebSocket socket, String message);
  
  @Override
  public abstract void onWebsocketMessage(WebSocket socket, ByteBuffer message);
  
  @Override
  public void onWebsocketMessageFragment(WebSocket socket, Framedata framedata) {}
  
  @Override
  public abstract void onWebsocketOpen(WebSocket socket, HandshakeData handshake);
  
  // Answers a ping with a pong frame built from it.
  @Override
  public void onWebsocketPing(WebSocket socket, Framedata framedata)
  {
    d_2 pong = new d_2(framedata);
    // The opcode is set to PONG before sending, and the frame goes back on the same socket that
    // delivered the ping.
    pong.setOptcode(Framedata.Opcode.PONG);
    socket.sendFrame(pong);
  }
  
  @Override
  public void onWebsocketPong(WebSocket socket, Framedata framedata) {}
  
  @Override
  public abstract void onWriteDemand(WebSocket socket);
}
