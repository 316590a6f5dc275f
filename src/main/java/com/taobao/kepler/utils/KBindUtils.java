package com.taobao.kepler.utils;

import android.view.View;

public class KBindUtils {
    /**
     * IDs is read in pairs: a View, then an Integer view id; the view found for the id takes the
     * View's place in IDs. A malformed pair, or an unpaired last entry, is printed and skipped.
     */
    public static void bindView(View convertView, Object... IDs) {
        for (int i = 0; i < IDs.length; i += 2) {
            try {
                View view = (View) IDs[i];
                view = convertView.findViewById((Integer) IDs[i + 1]);
                IDs[i] = view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
