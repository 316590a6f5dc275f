// Stand-in for the code-scan engine's decode result (com.alipay.ma.decode.DecodeResult): the kind of code
// found, its sub-kind, the decoded text and its charset.
package com.alipay.ma.decode;

public class DecodeResult {
    public int type;
    public int subType;
    public String strCode;
    public String encodeCharset;

    public DecodeResult(int type, int subType, String strCode) {
        this.type = type;
        this.subType = subType;
        this.strCode = strCode;
    }
}
