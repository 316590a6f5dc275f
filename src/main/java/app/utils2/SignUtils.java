/*
 * Builds a signature string from a list of entries: the entries are joined, each with a trailing
 * newline, then Base64-encoded, hashed with MD5 into lowercase hex and handed to the security
 * proxy for encryption. sortString supplies a case-insensitive order for the entries, and
 * bytesToHex formats the digest. Failures in hashing or signing are logged and surface as null.
 */
package app.utils2;

import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.ISecurityProxy;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SignUtils {
  public static String bytesToHex(byte[] bs) {
    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < bs.length; ++i) {
      // Masking with 255 maps the signed byte to 0..255, and a single digit is left-padded, so
      // 0x0A becomes "0a" and every byte takes exactly two characters.
      String num = Integer.toHexString(bs[i] & 255);
      if (num.length() < 2) {
        builder.append(0);
      }

      builder.append(num);
    }

    return builder.toString();
  }

  @RequiresApi(api = 8)
  public static String generateSignStr(List<String> list) {
    try {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = list.iterator();

      // Every entry, the last included, gets a trailing newline, so ["a","b"] becomes "a\nb\n"
      // before encoding.
      while (iterator.hasNext()) {
        String md5Str = (String) iterator.next();
        builder.append(md5Str).append("\n");
      }

      // NO_WRAP keeps line breaks out of the MD5 input.
      String md5 = stringToMD5(Base64.encodeToString((builder.toString()).getBytes("utf-8"), Base64.NO_WRAP));
      return RVProxy.get(ISecurityProxy.class).encryptString(md5);
    } catch (Exception e) {
      RVLogger.e("SignUtils", "generateSignStr error", e);
      return null;
    }
  }

  public static List<String> sortString(Set<String> set) {
    List<String> sortList = new ArrayList();
    Iterator iterator = set.iterator();

    while (iterator.hasNext()) {
      String item = (String) iterator.next();
      if (sortList.isEmpty()) {
        sortList.add(item);
      } else if (item.compareToIgnoreCase(sortList.get(0)) < 0) {
        sortList.add(0, item);
      } else {
        int index = sortList.size();
        boolean hasSwap = false;

        int i;
        int diff;
        for(i = 1; i < index; ++i) {
          diff = item.compareToIgnoreCase(sortList.get(i));
          if (diff < 0) {
            hasSwap = true;
            break;
          }
        }

        if (hasSwap) {
          sortList.add(i, item);
        } else {
          sortList.add(item);
        }
      }
    }

    return sortList;
  }

  public static String stringToMD5(String plainText) {
    byte[] digest = null;

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(plainText.getBytes("utf-8"));
      digest = md.digest();
    } catch (Throwable e) {
      RVLogger.e("CommonUtils", "stringToMD5 error", e);
      return null;
    }

    return bytesToHex(digest);
  }
}
