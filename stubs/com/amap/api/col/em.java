// Stand-in for the map SDK's key (licence) check (obfuscated name em in com.amap.api.col): there is no
// licence server, so every check is refused: the status a stays 0 (not 1) and the result says why.
package com.amap.api.col;

import android.content.Context;

public class em {
    public static volatile int a = 0;

    public static a_2 a(Context context, cd info, String abilityCode, Object extra) {
        a = 0;
        a_2 result = new a_2();
        result.a = "key check refused: no licence server";
        return result;
    }

    public static class a_2 {
        public String a;
        public Field o;
        public Offline q;
    }

    public static class Field {
        public Object a;
    }

    public static class Offline {
        public String a;
        public String b;
    }
}
