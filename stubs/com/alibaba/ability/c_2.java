// Stand-in for the mega-ability SDK's set-up callback (obfuscated name c_2).
package com.alibaba.ability;

import android.app.Application;

import java.util.HashMap;

public interface c_2 {
    void init(Application application, HashMap<String, Object> params);
}
