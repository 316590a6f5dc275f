/*
 * Capture screen that turns a scan result, from the camera or from an album image, into a
 * broadcast carrying the code type and text, and then closes itself.
 */
package com.taobao.kepler.scancode;

import android.content.Intent;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.taobao.kepler.scancode.tools.as.ToolsCaptureActivity;

public class ScanComponentActivity extends ToolsCaptureActivity {

  public static final String SCAN_BROADCAST_ACTION = "com.taobao.kepler.activity.scan.action";

  public static final String KEY_SCAN_TYPE = "SCAN_TYPE";
  public static final String KEY_SCAN_SUBTYPE = "SCAN_SUB_TYPE";
  public static final String KEY_SCAN_RESULT = "SCAN_RESULT";

  @Override public void onScanResult(MultiMaScanResult multiMaScanResult) {
    // Only the first entry of maScanResults is forwarded.
    processResult(multiMaScanResult.maScanResults[0]);
  }

  @Override public void onAlbumScanResult(MaScanResult maScanResult) {
    processResult(maScanResult);
  }

  public void processResult(MaScanResult maScanResult) {
    Intent intent = new Intent();
    // The type is sent as its enum ordinal, so a receiver must map it back using the same constant
    // order.
    intent.putExtra(KEY_SCAN_TYPE, maScanResult.type.ordinal());
    intent.putExtra(KEY_SCAN_RESULT, maScanResult.text);
    intent.setAction(SCAN_BROADCAST_ACTION);
    sendBroadcast(intent);

    // Finishing after the broadcast closes the screen after one result.
    finish();
  }

  @Override public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
