// Stand-in for the code-scan engine's image decoder entry (com.alipay.ma.analyze.api): the decoding engine is
// not in this build, so no code is found in any image.
package com.alipay.ma.analyze.api;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;

public class CodeDecoder {
    public static DecodeResult[] decode(YuvImage image, Rect rect, DecodeType... types) {
        return null;
    }
}
