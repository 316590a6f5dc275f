// Stand-in for the sign-in SDK's region list helper (com.ali.user.mobile.register.RegisterUtil): groups country codes by first letter.
package com.ali.user.mobile.register;

import com.ali.user.mobile.register.adapter.RegionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterUtil {
    public static ArrayList<RegionInfo> fillData(List<RegionInfo> codes, HashMap<String, Integer> letterMap, ArrayList<String> letterList) {
        ArrayList<RegionInfo> list = new ArrayList<RegionInfo>();
        for (RegionInfo info : codes) {
            String letter = info.mPinyin == null || info.mPinyin.length() == 0 ? "#" : info.mPinyin.substring(0, 1).toUpperCase();
            if (!letterMap.containsKey(letter)) {
                letterMap.put(letter, list.size());
                letterList.add(letter);
            }
            list.add(info);
        }
        return list;
    }
}
