/*
 * Feeds the scan screen a camera preview frame holding a QR code of plain text, built in NV21 by
 * frameOf. It then expects a toast that says the result is not a valid URL and quotes the text.
 * The camera parameters are set to the frame's size and format before onPreviewFrame is called,
 * and the toast is polled because the result may arrive after the call returns.
 */
package com.taobao.kepler.ui.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-66: a scanned code that is neither a route nor a web address is shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class QRcodeScanActivityTest {

    /** A camera preview frame (NV21) that shows the QR code of the text. */
    private static byte[] frameOf(String text, int size) throws Exception {
        // Encoding at exactly size by size pixels makes each matrix pixel map to one luma byte.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-resolution Y plane followed by interleaved chroma at quarter resolution,
        // so 240 gives 57600 + 28800 = 86400 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 is neutral chroma, so after the loop overwrites the Y plane the frame is a plain
        // grey-scale image.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A set module becomes luma 0 (black), an unset one 255 (white), row-major in the
                // Y plane.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aScannedPlainTextIsShown() throws Exception {
        QRcodeScanActivity activity = Robolectric.setupActivity(QRcodeScanActivity.class);
        // Called directly so the screen goes through its surface-ready path before any frame is
        // delivered.
        activity.surfaceCreated(activity.mSurfaceView.getHolder());

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Matches frameOf's 240 size so the frame's dimensions agree with what the camera reports.
        parameters.setPreviewSize(240, 240);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        activity.onPreviewFrame(frameOf("kepler-check-in", 240), camera);

        // Polled, since the toast may be posted after onPreviewFrame returns.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("扫描结果非有效URL,内容为:\nkepler-check-in", ShadowToast.getTextOfLatestToast());
    }
}
