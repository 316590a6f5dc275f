// Stand-in for the socket library of the maker's mobile SDK (socketcraft.exceptions.InvalidHandshakeException): a handshake that can't go on.
package com.alipay.android.phone.mobilesdk.socketcraft.exceptions;

public class InvalidHandshakeException extends Exception {
    public InvalidHandshakeException(String message) {
        super(message);
    }
}
