// Stand-in for the payment SDK's transport kind (com.alipay.android.app.helper.ProtocolType): no payment transport
// is built, so no kinds are named.
package com.alipay.android.app.helper;

public enum ProtocolType {
}
