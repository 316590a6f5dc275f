// Stand-in for the socket library of the maker's mobile SDK (socketcraft.drafts.Draft): the protocol draft a handshake follows.
package com.alipay.android.phone.mobilesdk.socketcraft.drafts;

public abstract class Draft {
}
