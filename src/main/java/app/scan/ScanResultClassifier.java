/*
 * Maps a barcode decode result to a ResultMaType by its numeric type, and for some types refines
 * the choice by checking the decoded text or the sub-type.
 */
package app.scan;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.ma.common.result.ResultMaType;
import com.alipay.ma.decode.DecodeResult;

public class ScanResultClassifier
{
  public static ResultMaType getMaType(DecodeResult result)
  {
    switch (result.type)
    {
    default: 
      // Unlisted type values yield null, and so does type 65536 when the sub-type check fails.
      return null;
    case 65536: 
      if (isARCode(result.type, result.subType)) {
        return ResultMaType.ARCODE;
      }
      return null;
    case 2048: 
      return ResultMaType.PDF417;
    case 1024: 
      return ResultMaType.DM;
    case 2: 
      if (isMedicineCode(result.strCode)) {
        return ResultMaType.MEDICINE;
      }
      return ResultMaType.EXPRESS;
    case 1: 
      if (isAntiFakeLink(result.strCode)) {
        return ResultMaType.TB_ANTI_FAKE;
      }
      return ResultMaType.QR;
    case 0: 
      return ResultMaType.PRODUCT;
    }
  }
  
  public static boolean isARCode(int type, int subType)
  {
    return (type == ResultMaType.ARCODE.getType()) && (subType == ResultMaType.ARCODE.getDiscernType());
  }
  
  // 20 digits starting with 8, or 16 digits starting with 10 or 11.
  public static boolean isMedicineCode(String code)
  {
    // && binds tighter than ||, so the test is (prefix 8 and length 20) or (prefix 10 or 11 and
    // length 16). Only prefix and length are checked, e.g. 1012345678901234 matches.
    return (!TextUtils.isEmpty(code)) && ((code.startsWith("8")) && (code.length() == 20) || ((code.startsWith("10")) || (code.startsWith("11"))) && (code.length() == 16));
  }
  
  public static boolean isAntiFakeLink(String code)
  {
    if (TextUtils.isEmpty(code)) {
      return false;
    }
    Uri uri = Uri.parse(code);
    // The host is lowercased before comparing, so S.TB.CN also matches; text with no host returns
    // false.
    return (uri != null) && (!TextUtils.isEmpty(uri.getHost())) && (TextUtils.equals("s.tb.cn", uri.getHost().toLowerCase()));
  }
}
