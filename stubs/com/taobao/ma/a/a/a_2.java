// Stand-in for the code-scan SDK's decoder (com.taobao.ma.a.a): decodes a camera preview frame with zxing.
package com.taobao.ma.a.a;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taobao.ma.common.result.MaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    public static void registerResultParser(Object parser) {
    }

    /**
     * Decodes the region of the frame (the whole frame when region is null) as one of the given
     * kinds; null when no code is found.
     */
    public static com.taobao.ma.common.result.a_2 decode(YuvImage image, Rect region, MaType... types) {
        Rect r = region != null ? region : new Rect(0, 0, image.getWidth(), image.getHeight());
        List<BarcodeFormat> formats = new ArrayList<>();
        for (MaType type : types) {
            formats.addAll(formatsOf(type));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getYuvData(), image.getWidth(),
                    image.getHeight(), r.left, r.top, r.width(), r.height(), false);
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return new com.taobao.ma.common.result.a_2(typeOf(result.getBarcodeFormat()), result.getText());
        } catch (Exception e) {
            return null;
        }
    }

    private static List<BarcodeFormat> formatsOf(MaType type) {
        switch (type) {
            case QR:
                return Arrays.asList(BarcodeFormat.QR_CODE);
            case PRODUCT:
                return Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);
            default:
                return Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39);
        }
    }

    private static MaType typeOf(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return MaType.QR;
            case EAN_13:
            case EAN_8:
            case UPC_A:
            case UPC_E:
                return MaType.PRODUCT;
            default:
                return MaType.EXPRESS;
        }
    }
}
