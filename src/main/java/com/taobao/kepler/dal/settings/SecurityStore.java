package com.taobao.kepler.dal.settings;

import app.prefs.LocusSecurityManager;

/**
 * The screens' name for the gesture-lock settings: getInstance() is LocusSecurityManager's one
 * shared instance.
 */
public class SecurityStore extends LocusSecurityManager {
}
