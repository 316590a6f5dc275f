// Stand-in for the code-scan engine's code kinds (com.alipay.ma.decode.DecodeType).
package com.alipay.ma.decode;

public enum DecodeType {
    PRODUCT,
    QRCODE,
    ALLBARCODE
}
