/*
 * Builds a scan screen in code, a black frame with a centred hint and a top title bar, and handles
 * the bar's back and album clicks. The album path opens an image picker and decodes the returned
 * picture with ZXing on the main thread. A found code goes to onAlbumScanResult; onScanResult is
 * left to subclasses and is not called from this class.
 */
package com.taobao.kepler.scancode.tools.as;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taobao.kepler.R;
import com.taobao.kepler.scancode.widget.ScanTitleBar;

import java.io.InputStream;

/**
 * Scan screen base: a title bar with back and album, the scan area, and the album path that
 * decodes a picked picture. Subclasses get the codes found.
 */
public abstract class ToolsCaptureActivity extends Activity implements ScanTitleBar.OnScanTitleBarClickListener {
    /**
     * Request code that matches the picker's result in onActivityResult; a subclass starting other
     * activities for results needs different codes.
     */
    public static final int REQUEST_ALBUM = 0x5c4;

    public abstract void onScanResult(MultiMaScanResult multiMaScanResult);

    public abstract void onAlbumScanResult(MaScanResult maScanResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        TextView hint = new TextView(this);
        hint.setText(R.string.kmisc_scan_hint);
        hint.setTextColor(Color.WHITE);
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added after the hint, so the bar is drawn over it where the two overlap.
        ScanTitleBar titleBar = new ScanTitleBar(this);
        titleBar.setOnScanTitleBarClickListener(this);
        root.addView(titleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onAlbumClicked() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result with no Uri end here without a toast.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        MaScanResult result = decode(data.getData());
        // null covers every failure in decode, from an unreadable stream to a picture with no
        // code, and all of them get the same toast.
        if (result == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        onAlbumScanResult(result);
    }

    private MaScanResult decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel: a 1080 by 1920 picture fills 2,073,600 entries before the reader
            // sees it.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // MultiFormatReader throws when no code is found, and the catch below turns that into
            // null.
            Result found = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            // QR_CODE maps to QR; every other format, such as EAN_13, is reported as PRODUCT.
            MaScanType type = found.getBarcodeFormat() == BarcodeFormat.QR_CODE ? MaScanType.QR : MaScanType.PRODUCT;
            return new MaScanResult(type, found.getText());
        } catch (Exception e) {
            return null;
        }
    }
}
