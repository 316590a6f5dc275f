package com.taobao.kepler.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR codes drawn as bitmaps, and the plain system bar the older screens share.
 */
public class QrCodeUtils {

    /** A size x size black-on-white QR code of content; null when it can't be encoded. */
    public static Bitmap generateQrCode(int size, String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** White status bar with dark icons. */
    public static void setSystemBar(Activity activity) {
        statusbar.StatusBarHelper.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }
}
