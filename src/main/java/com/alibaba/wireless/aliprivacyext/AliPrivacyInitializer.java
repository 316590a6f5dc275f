/*
 * Starts PrivacyManager with the given application; initialConfig is accepted but never read.
 */
package com.alibaba.wireless.aliprivacyext;

import android.app.Application;

import privacy.PrivacyManager;

import java.io.Serializable;
import java.util.HashMap;

public class AliPrivacyInitializer implements Serializable {
    public void init(Application app, HashMap<String, Object> initialConfig) {
        PrivacyManager.init(app);
    }
}
